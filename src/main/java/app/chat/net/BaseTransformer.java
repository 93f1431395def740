package app.chat.net;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page transformer that says whether it is in use.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    public abstract boolean isEnabled();
}
