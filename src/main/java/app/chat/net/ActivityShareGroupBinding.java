package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_share_group layout; no screen reads its views yet.
 */
public class ActivityShareGroupBinding extends ViewDataBinding {

    public ActivityShareGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
