/*
 * Shows a paged list of group-send messages, driven by a GroupSendPresenter that this activity
 * creates in onCreate, asks to reload on each resume and detaches in onDestroy. The GroupSendView
 * callbacks are where the list is set up and filled: initList wires the adapter and listeners,
 * appendMessages replaces the data, setMessages appends a page and settles the load-more state,
 * and onMessageDeleted drops one row. Tapping a row previews an image, plays a video or plays
 * audio, depending on its content type. The row buttons either send again to the same recipients
 * or delete after a confirmation. A scroll listener hides the send button once a downward scroll
 * ends on the last item.
 */
package com.base.chat.feature.home.groupsend

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.net.ImagePreviewer
import app.chat.net.AudioPlayManager
import app.chat.net.BaseBindingActivity
import com.blankj.utilcode.util.CollectionUtils
import app.chat.net.ConfirmDialog
import app.chat.net.FileUrlUtils
import app.chat.net.GroupSendActivityBinding
import app.chat.net.GroupSendPresenter
import app.chat.net.GroupSendView
import app.chat.net.JsonUtils
import app.chat.net.ClickCallback
import app.chat.net.makeGone
import app.chat.net.makeVisible
import com.base.chat.feature.home.groupsend.adapter.GroupSendAdapter
import com.base.chat.feature.home.groupsend.create.GroupSendCreateActivity
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity
import com.oblaria.androidutils.feature.player.VideoPlayerActivity
import com.oblaria.androidutils.widget.imageview.TmdImageView
import com.oblaria.httpclient.model.request.GroupSendReq
import com.oblaria.httpclient.model.response.GroupSendListResp.GroupSendMsg
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xtl.im2333.R
import android.content.Intent
import kotlin.jvm.JvmStatic

/**
 * 群发消息
 */
class GroupSendActivity : BaseBindingActivity<GroupSendActivityBinding>(), GroupSendView {
    /**
     * Stays null until onCreate; every use goes through ?. so calls made before then do nothing.
     */
    var presenter: GroupSendPresenter? = null
    /**
     * Created on first use and shared by all the listeners and view callbacks below.
     */
    private val adapter: GroupSendAdapter by lazy { GroupSendAdapter() }
    override fun getActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.backIv.setOnClickListener {
            finish()
        }
        binding.groupSendTvSend.setOnClickListener(object : ClickCallback() {
            public override fun onViewClick(v: View?) {
                GroupSendCreateActivity.start(this@GroupSendActivity)
            }
        })
        // The presenter is built only after the back and send buttons are wired, and refresh is
        // the first request it gets.
        presenter = GroupSendPresenter(this)
        presenter?.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the one right after onCreate; whether a reload happens
        // is left to the presenter.
        presenter?.reloadIfNeeded()
    }

    override fun initList() {
        // Posted so the spinner is switched on after the layout is ready; appendMessages posts the
        // matching switch-off.
        binding.swipeRefreshLayout.post(Runnable { binding.swipeRefreshLayout.isRefreshing = true })
        // Each load-more request goes to the presenter; setMessages must later call
        // loadMoreComplete, loadMoreEnd or loadMoreFail to end that load-more state.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter?.loadNextPage()
            }
        }, binding.recyclerView)
        binding.recyclerView.setAdapter(adapter)
        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh asks the presenter for the first page again.
                presenter?.loadFirstPage()
            }
        })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                when (view?.getId()) {
                    R.id.groupSendAgainTv -> {
                        val model = adapter.getItem(position)
                        if (model is GroupSendMsg) {
                            // Recipient ids are split on commas and nicknames on "、", so "1,2"
                            // gives ["1","2"]; a null field passes null through.
                            GroupSendSessionActivity.start(
                                this@GroupSendActivity,
                                model.uids?.split(","),
                                model.nicks?.split("、"),
                                model.senderid
                            )
                        }
                    }

                    R.id.groupSendDeleteIv -> {
                        val builder = ConfirmDialog.ConfirmDialogBuilder("删除确认")
                        builder.setMessage("请确认是否删除这条群发消息?")
                        builder.setListener(object : ConfirmDialog.ConfirmDialogListener {
                            override fun onConfirm(view: View, dialog: ConfirmDialog) {
                                // The item is read again when the user confirms, using the
                                // position from the original click; a message without an id is
                                // never sent for deletion.
                                val model = adapter.getItem(position)
                                if (model is GroupSendMsg) {
                                    val id = model.id
                                    if (id != null) {
                                        presenter?.deleteMessage(id)
                                    }
                                }
                                dialog.dismiss()
                            }

                            override fun onCancel(view: View, dialog: ConfirmDialog) {
                                dialog.dismiss()
                            }
                        })
                        // The dialog is shown with the context of the tapped delete icon.
                        builder.build().show(view!!.context)
                    }

                    else -> {}
                }
            }
        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val model = adapter.getItem(position)
                if (model is GroupSendMsg) {
                    // Any content type other than image, video or audio ignores the tap.
                    when (model.contenttype) {
                        GroupSendReq.CONTENT_TYPE_IMG -> showImage(view, model)

                        GroupSendReq.CONTENT_TYPE_VIDEO -> playVideo(view, model)

                        GroupSendReq.CONTENT_TYPE_AUDIO -> playAudio(view, model)
                    }
                }
            }
        })

        binding.recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembers the direction of the last scroll step; a positive dy means the list moved
            // toward its end.
            private var scrollingDown = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollingDown = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastCompletelyVisibleItemPosition =
                        layoutManager?.findLastCompletelyVisibleItemPosition()
                    val itemCount = layoutManager?.getItemCount()
                    if (itemCount != null) {
                        if (lastCompletelyVisibleItemPosition == null || lastCompletelyVisibleItemPosition != (itemCount - 1) || !scrollingDown) {
                            binding.groupSendTvSend.makeVisible()
                        } else {
                            binding.groupSendTvSend.makeGone()
                        }
                    }
                }
            }
        })
    }

    /**
     * With clearable the list is replaced, scrolled back to the top and the empty view toggled, so
     * null or empty messages show the empty view; without it only the spinner is stopped.
     */
    override fun appendMessages(clearable: Boolean, messages: List<GroupSendMsg>?) {
        if (clearable) {
            adapter.setNewData(messages)
            binding.recyclerView.smoothScrollToPosition(0)

            binding.groupSendListEmpty.visibility =
                if (CollectionUtils.isEmpty(messages)) android.view.View.VISIBLE else android.view.View.GONE
        }
        binding.swipeRefreshLayout.post(object : Runnable {
            override fun run() {
                binding.swipeRefreshLayout.setRefreshing(false)
            }
        })
    }

    override fun setMessages(
        succeed: Boolean,
        lastPage: Boolean,
        messages: List<GroupSendMsg>?
    ) {
        // On success the page is appended and the footer is put into the end or the complete
        // state; on failure the footer is put into the fail state and no data is added.
        if (succeed) {
            if (messages != null) {
                adapter.addData(messages)
            }
            if (lastPage) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            adapter.loadMoreFail()
        }
    }

    /**
     * Searches from the end and takes the last row whose id equals the given one, so a null id
     * matches a row with a null id. Removing row 2 of 5 animates that row out, while removing the
     * only row refreshes the whole list.
     */
    override fun onMessageDeleted(id: String?) {
        val index = adapter.getData().withIndex()
            .findLast { id == it.value.id }?.index
        if (index != null) {
            adapter.getData().removeAt(index)
            if (adapter.getData().size > 0) {
                adapter.notifyItemRemoved(index)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
        // The empty view is updated even when no row matched.
        binding.groupSendListEmpty.visibility =
            if (CollectionUtils.isEmpty(adapter.getData())) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun showImage(view: View, message: GroupSendMsg) {
        // The message content is JSON parsed into an image body, with no catch here, unlike
        // playAudio.
        val content = JsonUtils.fromJson(
            message.content,
            InnerMsgImage::class.java
        )
        ImagePreviewer.getInstance().showImage(view, content.url)
    }

    private fun playAudio(view: View, message: GroupSendMsg) {
        try {
            val content = JsonUtils.fromJson(message.content, InnerMsgAudio::class.java)
            // The voice icon inside the tapped row is what AudioCallback animates while playback
            // runs.
            val imageView = view.findViewById<TmdImageView>(R.id.audioImageView)
            // If no full URL can be built, the method returns without playing anything.
            val voiceUrl = FileUrlUtils.getFullUrl(content.url) ?: return
            // The message id is passed as a string, and a null id becomes "null".
            AudioPlayManager.getInstance().play(
                AudioCallback(imageView), voiceUrl, message.id.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playVideo(view: View, message: GroupSendMsg) {
        val content = JsonUtils.fromJson(
            message.content,
            InnerMsgVideo::class.java
        )
        // The result of getFullUrl is passed on as is, even when it is null.
        VideoPlayerActivity.start(this, FileUrlUtils.getFullUrl(content.url))
    }

    override fun getLayoutId(): Int {
        return R.layout.group_send_activity
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // The intent carries no extras, and the list is loaded by the presenter in onCreate.
            val intent = Intent(context, GroupSendActivity::class.java)
            context.startActivity(intent)
        }
    }
}
