/*
 * Builds a text-type group-send request from the link id, friend uids and content. It tags the
 * request with this model and sends it through HttpClient, wrapping the caller's callback in
 * TextSendCallback.
 */
package app.chat.net

import com.oblaria.httpclient.model.request.GroupSendReq

class TextGroupSendModel : GroupSendMessageApi() {
    override fun sendGroupMessage(linkId: String?, friendUids: String?, content: String?, callback: ApiDataSource.ResultCallback<String?>?) {
        val request = GroupSendReq(linkId, friendUids, GroupSendReq.CONTENT_TYPE_TEXT,
            content, null)
        request.setTag(this)
        HttpClient.send(request, TextSendCallback(callback))
    }
}
