/*
 * Callbacks a group-send screen implements to receive page results, list resets and word that a
 * message was deleted.
 */
package app.chat.net

import com.oblaria.httpclient.model.response.GroupSendListResp

interface GroupSendView : BaseView {
    fun setMessages(autoAppend: Boolean, isLastPage: Boolean, list: List<GroupSendListResp.GroupSendMsg>?)
    fun appendMessages(autoAppend: Boolean, list: List<GroupSendListResp.GroupSendMsg>?)
    fun initList()

    fun onMessageDeleted(messageId: String?)
}
