/*
 * Data-binding base class that holds typed references to the views of a friend-info layout. These
 * are the nickname, avatar, invite code with its change and copy buttons, QR code area, save
 * button and title bar.
 */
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

public abstract class FriendInfoBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so a binding keeps referring
     * to the same view instances for its whole life.
     */
    @NonNull
    public final TextView tvNick;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final TextView tvInviteCode;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TmdImageView ivAvatar;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final FrameLayout layoutQrCode;

    @NonNull
    public final WtTitleBar titleBar;

    @NonNull
    public final TextView btnChangeInviteCode;

    @NonNull
    public final TextView btnCopyInviteCode;

    public FriendInfoBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView tvNick, ConstraintLayout layoutTop, TextView tvInviteCode, TextView btnSave, TmdImageView ivAvatar, ImageView ivQrCode, FrameLayout layoutQrCode, WtTitleBar titleBar, TextView btnChangeInviteCode, TextView btnCopyInviteCode, TextView tvExtra) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.tvNick = tvNick;
        this.layoutTop = layoutTop;
        this.tvInviteCode = tvInviteCode;
        this.btnSave = btnSave;
        this.ivAvatar = ivAvatar;
        this.ivQrCode = ivQrCode;
        this.layoutQrCode = layoutQrCode;
        this.titleBar = titleBar;
        this.btnChangeInviteCode = btnChangeInviteCode;
        this.btnCopyInviteCode = btnCopyInviteCode;
    }
}
