package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the androidutils_list_cell layout; no screen reads its views yet.
 */
public class ListCellBinding extends ViewDataBinding {

    public ListCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
