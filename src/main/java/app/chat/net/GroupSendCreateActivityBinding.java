/*
 * Keeps references to the views of the screen that starts a new group send, found by id when the
 * binding is built. The title is wrapped in a nested GroupSendTitleBinding over the view with id
 * groupSendTitle.
 */
package app.chat.net;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xtl.im2333.R;

/**
 * Binding of the group_send_create_activity layout: title, confirm button, search field and the
 * fragment container.
 */
public class GroupSendCreateActivityBinding extends ViewDataBinding {

    public final GroupSendTitleBinding groupSendTitle;

    public final TextView rightTv;

    public final EditText inputEt;

    public final FrameLayout frameLayout;

    /**
     * The lookups run only once, here, and the fields are final, so renaming an id in the layout
     * needs the matching line below changed too.
     */
    public GroupSendCreateActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        groupSendTitle = new GroupSendTitleBinding(bindingComponent, root.findViewById(R.id.groupSendTitle));
        rightTv = root.findViewById(R.id.rightTv);
        inputEt = root.findViewById(R.id.inputEt);
        frameLayout = root.findViewById(R.id.frameLayout);
    }
}
