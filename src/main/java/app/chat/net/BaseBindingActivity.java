package app.chat.net;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;

/**
 * Screen whose layout (getLayoutId) is set through data binding; the binding stays in binding.
 * Subclasses may colour the status bar, let a top view sit below it, and go on in initView().
 */
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends AppCompatActivity implements BaseView {

    protected B binding;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        View topView = getTopView();
        if (topView != null) {
            BarUtils.transparentStatusBar(this);
            BarUtils.addMarginTopEqualStatusBarHeight(topView);
        }
        Integer color = getStatusBarColor();
        if (color != null) {
            Integer alpha = getStatusBarAlpha();
            BarUtils.setStatusBarColor(this, alpha == null ? color : ColorUtils.compositeColors(Color.argb(alpha, 0, 0, 0), color));
        }
        initView();
    }

    public void initView() {
    }

    /**
     * The view that is moved below the status bar, which is then drawn over the content.
     */
    public View getTopView() {
        return null;
    }

    public Integer getStatusBarColor() {
        return null;
    }

    /**
     * 0 to 255: how dark the status bar colour is shaded.
     */
    public Integer getStatusBarAlpha() {
        return null;
    }

    public Integer getToolbarMenuId() {
        return null;
    }

    public Integer getMenuResId() {
        return null;
    }

    public Boolean shouldShowToolbar() {
        return false;
    }

    public View getReplyContentView() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Integer menuResId = getMenuResId();
        if (menuResId != null && menuResId > 0) {
            getMenuInflater().inflate(menuResId, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the fragment in its container, in place of the one there.
     */
    public void showFragment(ContainerFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
