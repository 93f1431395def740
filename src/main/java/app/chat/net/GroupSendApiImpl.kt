/*
 * Sends group-send list and delete requests through HttpClient and turns the HTTP subscriber
 * callbacks back into the caller's ResultCallback. Each public method builds its request object,
 * tags it with this instance and passes it to HttpClient.send with a private wrapper. The wrapper
 * unwraps the BaseResp body to its data field on success and passes the exception message on
 * error.
 */
package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.request.GroupSendDeleteReq
import com.oblaria.httpclient.model.request.GroupSendListReq
import com.oblaria.httpclient.model.response.GroupSendListResp

class GroupSendApiImpl : GroupSendApi() {

    override fun fetchGroupSendList(pageNumber:Int, callback: ResultCallback<GroupSendListResp?>?) {
        // The page number is sent as its decimal string, so page 2 goes out as "2".
        val req = GroupSendListReq(pageNumber.toString())
        req.setTag(this)
        HttpClient.send(req, GroupSendListCallback(callback))
    }

    override fun deleteGroupSend(messageId: String?, callback: ResultCallback<String?>?) {
        val req = GroupSendDeleteReq(messageId)
        req.setTag(this)
        HttpClient.send(req, GroupSendDeleteCallback(callback))
    }

    private class GroupSendListCallback(private val callback: ResultCallback<GroupSendListResp?>?) : ApiSubscriber<BaseResp<GroupSendListResp?>?>() {
        override fun onError(response: DownloadResponse<BaseResp<GroupSendListResp?>?>?) {
            super.onError(response)
            callback?.onError(response?.exception?.message)
        }

        /**
         * Only the data field reaches the caller. A null response or null body gives the caller
         * null, not an error.
         */
        override fun onSuccess(response: DownloadResponse<BaseResp<GroupSendListResp?>?>?) {
            callback?.onSuccess(response?.body()?.data)
        }
    }

    private class GroupSendDeleteCallback(private val callback: ResultCallback<String?>?) : ApiSubscriber<BaseResp<String?>?>() {
        override fun onError(response: DownloadResponse<BaseResp<String?>?>?) {
            super.onError(response)
            callback?.onError(response?.exception?.message)
        }

        override fun onSuccess(response: DownloadResponse<BaseResp<String?>?>?) {
            callback?.onSuccess(response?.body()?.data)
        }

        /**
         * This wrapper forwards onFinish after the base handling. The list wrapper has no such
         * override, so a list caller's onFinish is not reached through it.
         */
        override fun onFinish() {
            super.onFinish()
            callback?.onFinish()
        }
    }
}
