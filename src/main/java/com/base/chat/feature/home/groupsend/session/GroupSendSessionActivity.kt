/*
 * Hosts a session screen that sends one message to several selected contacts at once. The static
 * start method packs the selected ids, display names and a chat link id into the Intent, and
 * onCreate reads them back. onCreate then registers the group action set with SessionActions,
 * builds the MsgListView input panel and creates the presenter that does the sending. Outgoing
 * text reaches the presenter through sendGroupMessage, together with the link id and the
 * comma-joined id string. onDestroy detaches the presenter and unregisters the actions, pairing
 * each step from onCreate.
 */
package com.base.chat.feature.home.groupsend.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.chat.feature.session.common.action.model.base.BaseAction
import com.base.chat.feature.session.common.adapter.msg.TmdMsg
import com.base.chat.feature.session.group.customization.GroupActions
import com.xtl.im2333.R
import app.chat.net.BaseBindingActivity
import app.chat.net.ClickCallback
import app.chat.net.GroupSendSessionActivityBinding
import app.chat.net.GroupSendSessionPresenter
import app.chat.net.GroupSendSessionView
import app.chat.net.MsgItemParams
import app.chat.net.MsgListView
import app.chat.net.SessionActions
import app.chat.net.SessionRef

class GroupSendSessionActivity : BaseBindingActivity<GroupSendSessionActivityBinding>(),SessionRef, GroupSendSessionView {
    companion object {
        @JvmStatic
        fun start(context: Context, checkItems : List<String>?, checknames:List<String>?,chatlinkid:String?){
            val intent = Intent(context, GroupSendSessionActivity::class.java)
            val checkids = ArrayList<String>()
            checkItems?.let {
                checkids.addAll(it)
            }
            intent.putStringArrayListExtra("checkedIds",checkids)

            val checknamesList = ArrayList<String>()
            checknames?.let {
                checknamesList.addAll(it)
            }
            intent.putStringArrayListExtra("checkedNames",checknamesList)

            intent.putExtra("chatlinkid",chatlinkid)
            context.startActivity(intent)
        }
    }
    /**
     * This one list is registered in onCreate, receives activity and permission results, and is
     * unregistered in onDestroy, so the same instance must serve the screen's whole life.
     */
    private val actions = GroupActions.getWithoutFile()
    private var panelHelper: MsgListView? = null
    private var chatLinkId : String ?= null
    /**
     * Selected ids as one comma-joined string, e.g. ids a and b become "a,b"; null when the extra
     * is missing.
     */
    private var checkedIds : String ?= null
    private var messageSender : GroupSendSessionPresenter?= null
    override fun getActivity(): Activity = this

    fun initViews() {

    }

    fun getChatLinkId(): String? {
        return chatLinkId
    }

    override fun hideInput() {
        panelHelper?.hideInputPanel(false)
    }





    /**
     * Returns false when the panel was never built, e.g. before onCreate has run.
     */
    override fun dismissInput(): Boolean {
        return panelHelper?.hideInputPanel(true)?:false
    }



    override fun onMessageLongClick(v: View?, msg: TmdMsg?): Boolean {
        return false
    }



    override fun createAvatarClickListener(msg: TmdMsg?): View.OnClickListener {
        return EmptyClickListener()
    }

    fun getCheckedIds(): String? {
        return checkedIds
    }

    /**
     * Passes the text to the presenter with the link id and joined ids, and returns true without
     * waiting for the send; while the presenter is null nothing is sent.
     */
    override fun sendGroupMessage(msg: String?): Boolean {
        messageSender?.sendGroupMessage(chatLinkId,checkedIds,msg)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SessionActions.onActivityResult(requestCode, resultCode, data, actions)
    }

    override fun getLayoutId(): Int {
        return R.layout.group_send_session_activity
    }


    override fun onBackPressed() {
        // The input panel is closed before the default back handling finishes the screen.
        dismissInput()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatLinkId = intent?.getStringExtra("chatlinkid")
        val checkedIdList = intent?.getStringArrayListExtra("checkedIds")
        checkedIds = checkedIdList?.joinToString(",")
        val checkedNames = intent?.getStringArrayListExtra("checkedNames")
        // A fixed fallback link id is used when none was passed, and the panel below gets the same
        // fallback, so both see one id.
        SessionActions.register(actions, this, chatLinkId ?: "30437")
        panelHelper = MsgListView(
            MsgItemParams(
                this,
                this,
                binding.root,
                actions,
                chatLinkId ?: "30437",
            ),
            true, checkedIds
        )
        // The count is the number of selected ids, or 0 when the extra is missing, e.g. three ids
        // give "3" followed by the fixed label.
        binding.groupSendSessionCountTv.text = ((checkedIdList?.size)?:0).toString() +"个好友"
        binding.groupSendSessionNamesTv.text = checkedNames?.joinToString("、")?:""

        binding.titleBar.backIv.setOnClickListener{
            finish()
        }

        messageSender = GroupSendSessionPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach and unregister undo the presenter creation and action registration done in
        // onCreate.
        messageSender?.detach()
        SessionActions.unregister(actions)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SessionActions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            actions
        )
    }


    /**
     * Click callback with an empty body, so avatar taps on this screen do nothing.
     */
    class EmptyClickListener : ClickCallback() {
        override fun onViewClick(view: View) {

        }
    }
}
