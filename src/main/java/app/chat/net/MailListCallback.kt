/*
 * Turns the mail-list response into a friend list for a ResultCallback and reports transport
 * errors by their exception message.
 */
package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.response.MailListResp

class MailListCallback(
    private val callback: ResultCallback<List<MailListResp.Friend>>?,
) : ApiSubscriber<BaseResp<MailListResp>?>() {
    override fun onError(response: DownloadResponse<BaseResp<MailListResp>?>?) {
        super.onError(response)
        callback?.onError(response?.exception?.message)
    }

    override fun onSuccess(response: DownloadResponse<BaseResp<MailListResp>?>?) {
        val resp = response?.body()
        val list = resp?.data?.fd
        // If a response has no friend list, it is reported as an error with the server's msg, so
        // onSuccess never gets null.
        if (list != null) {
            callback?.onSuccess(list)
        } else {
            callback?.onError(resp?.msg)
        }
    }
}
