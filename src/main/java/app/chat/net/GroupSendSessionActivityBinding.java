package app.chat.net;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xtl.im2333.R;

/**
 * Binding of the group_send_session_activity layout: title, the receivers' count and names; the
 * input panel below them is found by MsgListView.
 */
public class GroupSendSessionActivityBinding extends ViewDataBinding {

    public final GroupSendTitleBinding titleBar;

    public final TextView groupSendSessionCountTv;

    public final TextView groupSendSessionNamesTv;

    public GroupSendSessionActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new GroupSendTitleBinding(bindingComponent, root.findViewById(R.id.titleBar));
        groupSendSessionCountTv = root.findViewById(R.id.groupSendSessionCountTv);
        groupSendSessionNamesTv = root.findViewById(R.id.groupSendSessionNamesTv);
    }
}
