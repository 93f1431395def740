package app.chat.net

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.chat.widget.ContactsCatalogView

/**
 * Binds the create-screen presenter to GroupSendDataSource and a GroupSendCreateView. Both may be
 * null.
 */
abstract class BaseGroupSendCreatePresenter constructor(
    model: GroupSendDataSource?, view: GroupSendCreateView?
) :
    BasePresenter<GroupSendDataSource?, GroupSendCreateView?>(model, view) {
    abstract fun bindActions(confirmButton: TextView?, selectAllButton: TextView?)
    abstract fun setupList(recyclerView: RecyclerView?, catalogView: ContactsCatalogView?)
    abstract fun searchFriends(keyword: String?)
}
