package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.response.MailListResp

/**
 * Adapts the raw response to a list callback; every path reports through the optional callback.
 */
class MailListCallback(
    private val callback: ResultCallback<List<MailListResp.Friend>>?,
) : ApiSubscriber<BaseResp<MailListResp>?>() {
    override fun onError(su: DownloadResponse<BaseResp<MailListResp>?>?) {
        super.onError(su)
        callback?.onError(su?.exception?.message)
    }

    override fun onSuccess(su: DownloadResponse<BaseResp<MailListResp>?>?) {
        val resp = su?.body()
        val data = resp?.data
        val list = data?.fd
        // A missing body, data or friend list counts as an error carrying the server message.
        if (list != null) {
            callback?.onSuccess(list)
        } else {
            callback?.onError(resp?.msg)
        }
    }
}
