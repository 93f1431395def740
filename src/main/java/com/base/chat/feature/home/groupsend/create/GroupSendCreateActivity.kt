package com.base.chat.feature.home.groupsend.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.chat.net.GroupSendCreateActivityBinding
import app.chat.net.BaseBindingActivity
import app.chat.net.ContainerFragment
import app.chat.net.InputPresenter
import app.chat.net.InputView
import com.xtl.im2333.R

/**
 * Friend picker for a new group send. Its list fragment is shown inside frameLayout.
 */
class GroupSendCreateActivity : BaseBindingActivity<GroupSendCreateActivityBinding>(), InputView {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GroupSendCreateActivity::class.java)
            context.startActivity(intent)
        }
    }
    private var presenter: InputPresenter? = null

    override fun setListFragment(fragment: ContainerFragment?) {
        binding.frameLayout.let {
            // The container id must be set before showFragment so that the fragment lands in
            // frameLayout.
            fragment?.setContainerId(it.id)
        }
        super.showFragment(fragment)
    }

    fun getRightTextView(): TextView? {
        return binding.rightTv
    }

    fun getLeftTextView(): TextView? {
        return binding.groupSendTitle.leftTv
    }

    override fun getLayoutId(): Int {
        return R.layout.group_send_create_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.groupSendTitle.groupSendTitleTv.text = "选择好友"
        binding.groupSendTitle.backIv.setOnClickListener {
            finish()
        }
        // The presenter loads the list fragment and watches inputEt. It is kept so that onDestroy can
        // detach it.
        val inputPresenter = InputPresenter(this)
        inputPresenter.initListFragment()
        inputPresenter.watchText(binding?.inputEt)
        presenter = inputPresenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the presenter attached in onCreate.
        presenter?.detach()
    }

}
