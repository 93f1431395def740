package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback

abstract class GroupSendMessageApi : ApiDataSource() {
    /**
     * The send result arrives through the callback as a string.
     */
    abstract fun sendGroupMessage(linkId: String?, friendUids: String?, content: String?, callback: ResultCallback<String?>?)
}
