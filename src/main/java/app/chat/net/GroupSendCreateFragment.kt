/*
 * Fragment for the group-send creation screen. In onActivityCreated it creates its presenter and
 * gives it the list view, the header catalog view and the host activity's two title-bar buttons.
 * It then loads the full friend list with a null keyword. updateKeyword forwards search text to
 * the same presenter, and onDestroyView detaches it.
 */
package app.chat.net

import android.os.Bundle
import android.widget.TextView
import com.base.chat.feature.home.groupsend.create.GroupSendCreateActivity
import com.base.chat.feature.home.groupsend.create.fragment.mvp.FragmentCreateGroupSendPresenter
import com.xtl.im2333.R

class GroupSendCreateFragment : BaseFragment<GroupSendCreateFragmentBinding>(), GroupSendCreateView {
    var presenter: FragmentCreateGroupSendPresenter? = null

    fun updateKeyword(keyword: String?) {
        // Does nothing until onActivityCreated has created the presenter.
        presenter?.searchFriends(keyword)
    }

    override fun getLayoutId(): Int {
        return R.layout.group_send_create_fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = FragmentCreateGroupSendPresenter(this).apply {
            // The list and buttons are wired before the first searchFriends call fills the list.
            setupList(binding.contentView, binding.headerView)
            bindActions(getRightView(), getLeftView())
            searchFriends(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter when the view goes away. The field keeps the old instance until
        // the next onActivityCreated replaces it.
        presenter?.detach()
    }

    fun getLeftView(): TextView? {
        // Throws if the fragment is not attached. Any host other than GroupSendCreateActivity
        // gives null.
        val activity = activity!!
        if (activity is GroupSendCreateActivity) {
            return activity.getLeftTextView()
        }
        return null
    }

    fun getRightView(): TextView? {
        // The same rules apply as for getLeftView, but this returns the host's right text view.
        val activity = activity!!
        if (activity is GroupSendCreateActivity) {
            return activity.getRightTextView()
        }
        return null
    }

    companion object {
        fun newInstance(): GroupSendCreateFragment {
            return GroupSendCreateFragment()
        }
    }
}
