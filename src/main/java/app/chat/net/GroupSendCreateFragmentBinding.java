/*
 * Looks up the friend-list RecyclerView and its ContactsCatalogView once, at construction, so the
 * group-send picker fragment can read them as fields.
 */
package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.ContactsCatalogView;
import com.xtl.im2333.R;

/**
 * Binding of the group_send_create_fragment layout: the friend list and its letter index.
 */
public class GroupSendCreateFragmentBinding extends ViewDataBinding {

    public final RecyclerView contentView;

    public final ContactsCatalogView headerView;

    /**
     * No data variables are observed, hence the 0 passed to the base constructor.
     */
    public GroupSendCreateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        contentView = root.findViewById(R.id.contentView);
        headerView = root.findViewById(R.id.headerView);
    }
}
