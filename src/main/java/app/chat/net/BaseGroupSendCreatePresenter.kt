package app.chat.net

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.chat.widget.ContactsCatalogView

/**
 * Binds the create-screen presenter to GroupSendDataSource and an ActivityHost3 view. Both may be
 * null.
 */
abstract class BaseGroupSendCreatePresenter constructor(
    model: GroupSendDataSource?, view: ActivityHost3?
) :
    BasePresenter<GroupSendDataSource?, ActivityHost3?>(model, view) {
    abstract fun bindActions(confirmButton: TextView?, selectAllButton: TextView?)
    abstract fun setupList(recyclerView: RecyclerView?, catalogView: ContactsCatalogView?)
    abstract fun searchFriends(keyword: String?)
}
