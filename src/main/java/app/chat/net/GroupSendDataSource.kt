/*
 * Model contract for the create screen: it loads friends filtered by an optional keyword and
 * creates a group send, each reporting through a nullable ResultCallback.
 */
package app.chat.net

import com.oblaria.httpclient.model.response.CreateGroupSendResp
import com.oblaria.httpclient.model.response.MailListResp

abstract class GroupSendDataSource : ApiDataSource() {
    open abstract fun loadFriendList(keyword: String?, callback: ResultCallback<List<MailListResp.Friend>>?)

    open abstract fun createGroup(callback: ResultCallback<CreateGroupSendResp>?)
}
