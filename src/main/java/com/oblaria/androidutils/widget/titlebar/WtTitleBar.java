/*
 * A title bar inflated from titlebar_main through data binding. XML attributes set the title,
 * right text and right icon once, at construction. Getters expose the back icon, right icon and
 * right text views, so a screen can configure them itself.
 */
package com.oblaria.androidutils.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.oblaria.androidutils.R;

import app.chat.net.TitlebarBinding;

/**
 * Title bar of the screens: back icon, centred title, right icon and right text (titlebar_main).
 */
public class WtTitleBar extends FrameLayout {

    private final TitlebarBinding binding;

    public WtTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout inside this frame. The binding keeps the views
        // that every getter and setter uses.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.titlebar_main, this, true, DataBindingUtil.getDefaultComponent());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WtTitleBar);
        // An unset attribute yields null, which leaves the title text empty. The same holds for
        // the right text, and a null icon leaves the right image empty.
        setTitle(a.getText(R.styleable.WtTitleBar_title));
        binding.tvRight.setText(a.getText(R.styleable.WtTitleBar_rightText));
        binding.ivRight.setImageDrawable(a.getDrawable(R.styleable.WtTitleBar_rightIcon));
        // The TypedArray must be recycled once it has been read, and it is not used after this
        // point.
        a.recycle();
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }

    public ImageView getIvRight() {
        return binding.ivRight;
    }

    public TextView getTvRight() {
        return binding.tvRight;
    }

    public CharSequence getTitle() {
        return binding.tvTitle.getText();
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
