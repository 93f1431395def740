/*
 * Gives a binding activity a presenter, built by the subclass through createPresenter when the
 * activity is created.
 */
package app.chat.net;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding screen with a presenter, created before initView() runs.
 */
public abstract class BasePresenterActivity<P, B extends ViewDataBinding> extends BaseBindingActivity<B> {

    protected P presenter;

    public abstract P createPresenter();

    public abstract View getRootView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any code the base runs during its own onCreate
        // already finds presenter set.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }
}
