/*
 * Adapts the group-send creation response to a ResultCallback: on error it runs the base handling
 * first, then passes on the exception message.
 */
package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.response.CreateGroupSendResp

class GroupSendCallback(
    private val callback: ResultCallback<CreateGroupSendResp>?,
) : ApiSubscriber<BaseResp<CreateGroupSendResp>?>() {
    override fun onError(response: DownloadResponse<BaseResp<CreateGroupSendResp>?>?) {
        super.onError(response)
        callback?.onError(response?.exception?.message)
    }

    override fun onSuccess(response: DownloadResponse<BaseResp<CreateGroupSendResp>?>?) {
        // A missing body or data still counts as success here, so callers can receive null.
        callback?.onSuccess(response?.body()?.data)
    }
}
