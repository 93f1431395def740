package app.chat.net;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

/**
 * Binding base that keeps the layout's views as final, non-null fields.
 */
public abstract class FriendInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TmdImageView imgAvatar;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final WtTitleBar titleBar;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvStatus;

    public FriendInfoBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView tvTitle, ConstraintLayout layoutRoot, TextView tvSubtitle, TextView tvAction, TmdImageView imgAvatar, ImageView imgIcon, FrameLayout frameContainer, WtTitleBar titleBar, TextView tvHint, TextView tvStatus, TextView tvExtra) {
        // bindingComponent, root and localFieldCount are handed to ViewDataBinding. Each view
        // field is then assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.layoutRoot = layoutRoot;
        this.tvSubtitle = tvSubtitle;
        this.tvAction = tvAction;
        this.imgAvatar = imgAvatar;
        this.imgIcon = imgIcon;
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
        this.tvHint = tvHint;
        this.tvStatus = tvStatus;
    }
}
