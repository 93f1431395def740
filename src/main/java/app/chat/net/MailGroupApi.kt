/*
 * Data source that sends each request through HttpClient, tagged with itself, and wraps the
 * caller's callback in the matching subscriber: MailListCallback for the friend list,
 * GroupSendCallback for group creation.
 */
package app.chat.net

import com.oblaria.httpclient.model.request.CreateGroupSendReq
import com.oblaria.httpclient.model.request.MailListReq
import com.oblaria.httpclient.model.response.CreateGroupSendResp
import com.oblaria.httpclient.model.response.MailListResp

class MailGroupApi : GroupSendDataSource() {
    override fun loadFriendList(
        keyword: String?,
        callback: ResultCallback<List<MailListResp.Friend>>?,
    ) {
        HttpClient.request(this, MailListReq("1", keyword), MailListCallback(callback))
    }

    override fun createGroup(callback: ResultCallback<CreateGroupSendResp>?) {
        HttpClient.request(this, CreateGroupSendReq(), GroupSendCallback(callback))
    }
}
