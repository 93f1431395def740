package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_at layout; no screen reads its views yet.
 */
public class ActivityAtBinding extends ViewDataBinding {

    public ActivityAtBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
