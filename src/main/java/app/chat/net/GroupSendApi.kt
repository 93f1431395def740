/*
 * Declares the paged fetch and the delete of group-send messages, each reporting its outcome
 * through an optional ResultCallback.
 */
package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback
import com.oblaria.httpclient.model.response.GroupSendListResp

abstract class GroupSendApi : ApiDataSource() {

    abstract fun fetchGroupSendList(pageNumber: Int,callback: ResultCallback<GroupSendListResp?>?)

    abstract fun deleteGroupSend(messageId: String?,callback: ResultCallback<String?>?)
}
