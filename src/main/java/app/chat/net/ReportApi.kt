package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback

abstract class ReportApi : ApiDataSource() {
    /**
     * The report result arrives through the callback as a string.
     */
    abstract fun submitReport(linkId: String?, friendUids: String?, content: String?, callback: ResultCallback<String?>?)
}
