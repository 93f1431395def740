package app.chat.net

import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.response.CreateGroupSendResp

/**
 * Forwards group-send results to the optional callback without checking them.
 */
class GroupSendCallback(
    private val callback: ResultCallback<CreateGroupSendResp>?,
) : ApiSubscriber<BaseResp<CreateGroupSendResp>?>() {
    override fun onFailure(su: DownloadResponse<BaseResp<CreateGroupSendResp>?>?) {
        super.onFailure(su)
        callback?.onError(su?.error()?.message)
    }

    override fun onSuccess(su: DownloadResponse<BaseResp<CreateGroupSendResp>?>?) {
        val resp = su?.body()
        // Passes data through even when null, so callers must handle a null result.
        callback?.onSuccess(resp?.data)
    }
}
