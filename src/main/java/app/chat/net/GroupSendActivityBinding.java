/*
 * Holds direct references to the views of the group-send history screen, each found once by id in
 * the constructor, so callers read fields instead of searching the view tree. The title bar is
 * wrapped in its own GroupSendTitleBinding, built over the included title view.
 */
package app.chat.net;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.xtl.im2333.R;

/**
 * Binding of the group_send_activity layout: title, the refreshable history list, its empty view
 * and the new-send button.
 */
public class GroupSendActivityBinding extends ViewDataBinding {

    public final GroupSendTitleBinding titleBar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final RecyclerView recyclerView;

    public final TextView groupSendListEmpty;

    public final TextView groupSendTvSend;

    /**
     * Passes 0 to the base constructor because this binding observes no data variables. Each field
     * holds whatever findViewById returns for its id, which is null when the layout has no such
     * view.
     */
    public GroupSendActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new GroupSendTitleBinding(bindingComponent, root.findViewById(R.id.titleBar));
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        groupSendListEmpty = root.findViewById(R.id.groupSendListEmpty);
        groupSendTvSend = root.findViewById(R.id.groupSendTvSend);
    }
}
