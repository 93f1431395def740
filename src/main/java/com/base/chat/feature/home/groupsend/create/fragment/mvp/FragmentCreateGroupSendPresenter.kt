/*
 * Backs the friend picker for a new group send. It builds the checkable friend list, keeps the
 * confirm and select-all buttons in step with the selection, and reloads the list on search.
 * searchFriends does nothing before setupList has run, and button updates need bindActions first.
 * Confirming asks the model to create a group. On success it opens GroupSendSessionActivity with
 * the checked ids and friend names, then closes the picker.
 */
package com.base.chat.feature.home.groupsend.create.fragment.mvp

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.net.GroupSendCreateView
import app.chat.net.ApiDataSource
import app.chat.net.ClickCallback
import app.chat.net.BaseGroupSendCreatePresenter
import app.chat.net.MailGroupApi
import app.chat.net.ToastUtil
import com.base.chat.feature.group.create.fragment.adapter.ExCreateGroupAdapter
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity
import com.base.chat.widget.ContactsCatalogView
import com.oblaria.httpclient.model.response.CreateGroupSendResp
import com.oblaria.httpclient.model.response.MailListResp
import java.util.LinkedList
import java.util.Locale

class FragmentCreateGroupSendPresenter(view: GroupSendCreateView) : BaseGroupSendCreatePresenter(MailGroupApi(), view) {

    /**
     * Kept after bindActions so updateButtons can change their text, enabled state and tag. Both
     * stay null until then.
     */
    private var confirmButton: TextView? = null
    private var selectAllButton: TextView? = null

    private var adapter: ExCreateGroupAdapter? = null

    /**
     * 创建信件组
     */
    private fun createGroupSend() {
        // The model comes from the base class, built over MailGroupApi. The session opens only on
        // success.
        model?.createGroup(object : ApiDataSource.ResultCallback<CreateGroupSendResp>() {
            override fun onSuccess(resp: CreateGroupSendResp?) {
                // Skipped when the view or its activity is gone.
                view?.activity?.let {
                    val ids = adapter?.checkedIds
                    // One name per entry of adapter.friends: remarkname unless it is null or
                    // empty, else nick. For example, remarkname "" and nick "Tom" give "Tom".
                    val names = adapter?.friends?.map {
                        if (TextUtils.isEmpty(it.remarkname)) {
                            it.nick

                        } else {
                            it.remarkname
                        }
                    }
                    GroupSendSessionActivity.start(it, ids, names, resp?.chatlinkid)
                    // The picker finishes after starting the session, so going back does not
                    // return to it.
                    it.finish()
                }
            }

            override fun onError(msg: String?) {
                super.onError(msg)
                // The error message is shown as a toast.
                ToastUtil.show(msg)
            }
        })
    }

    override fun bindActions(confirmButton: TextView?, selectAllButton: TextView?) {
        this.confirmButton = confirmButton
        confirmButton?.setOnClickListener(object : ClickCallback() {
            override fun onViewClick(view: View) {
                createGroupSend()
            }
        })
        this.selectAllButton = selectAllButton
        if (selectAllButton != null) {
            selectAllButton.visibility = View.VISIBLE
            // The tag holds the next action. "1" selects all and any other value clears.
            // updateButtons flips it as the selection changes.
            selectAllButton.tag = "1"
            selectAllButton.setOnClickListener {
                val tag = selectAllButton.tag
                if (tag == "1") {
                    adapter?.selectAll()
                } else {
                    adapter?.clearAll()
                }
            }//点击全选按钮
        }


    }

    override fun setupList(recyclerView: RecyclerView?, catalogView: ContactsCatalogView?) {
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView.context)
        // The anonymous subclass overrides onCheckedIdsChanged so that every selection change
        // refreshes the buttons.
        adapter = object : ExCreateGroupAdapter(){
            override fun onCheckedIdsChanged(checkedIds: LinkedList<String>?) {
                super.onCheckedIdsChanged(checkedIds)
                updateButtons(checkedIds)
            }
        }
        adapter?.bind(catalogView, recyclerView)
        recyclerView?.adapter = adapter
        // Caps the selection at 50 friends.
        adapter?.maxCount = 50
    }
    /**
     * 根据好友数量决定按钮能否使用
     */
    private fun updateButtons(checkedIds: LinkedList<String>?) {
        // A null list counts as an empty selection.
        val ids = checkedIds ?: LinkedList()
        val confirm = confirmButton?:return
        // Confirm is enabled only when at least one friend is checked, and its text shows the
        // count, e.g. 3 checked gives 确定(3).
        confirm.isEnabled = ids.size != 0
        if (ids.size != 0) {
            confirm.text = String.format(Locale.getDefault(), "确定(%d)", ids.size)

            val num = ids.size
            // Select-all becomes cancel once every friend or the cap is checked. For example, with
            // 120 friends, 50 checked reaches maxCount, so the tag becomes "0" and the next click
            // clears.
            if (num == (adapter?.totalCount ?: 0)
                    || num == (adapter?.maxCount ?: 0)) {
                selectAllButton?.tag = "0"
                selectAllButton?.text = "取消"
            } else {
                selectAllButton?.tag = "1"
                selectAllButton?.text = "全选"
            }
        } else {
            confirm.text = "确定"
            selectAllButton?.tag = "1"
            selectAllButton?.text = "全选"
        }

    }


    override fun searchFriends(keyword: String?) {
        // Does nothing until setupList has created the adapter.
        if (adapter == null) return
        model?.loadFriendList(keyword, object : ApiDataSource.ResultCallback<List<MailListResp.Friend>>() {
            override fun onSuccess(data: List<MailListResp.Friend>?) {
                // The adapter gets the loaded friends together with the search keyword.
                adapter?.filter(data, keyword)
            }

            override fun onError(msg: String?) {
                super.onError(msg)
                ToastUtil.show(msg)
            }
        })
    }
}
