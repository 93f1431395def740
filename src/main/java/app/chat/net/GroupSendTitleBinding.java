/*
 * Wraps an included title bar, finding its back icon, title text and left text by id beneath the
 * given root. The other group-send bindings each build one of these over their own title view.
 */
package app.chat.net;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xtl.im2333.R;

/**
 * Binding of the group_send_title layout: back icon, title and the left text button.
 */
public class GroupSendTitleBinding extends ViewDataBinding {

    public final ImageView backIv;

    public final TextView groupSendTitleTv;

    public final TextView leftTv;

    /**
     * Here root is the included title view, not the screen's root, so the lookups stay inside the
     * title.
     */
    public GroupSendTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backIv = root.findViewById(R.id.backIv);
        groupSendTitleTv = root.findViewById(R.id.groupSendTitleTv);
        leftTv = root.findViewById(R.id.leftTv);
    }
}
