/*
 * Shows the current user's profile, personal QR code and invite code controls, with
 * MyQRCodePresenter doing the loading. The presenter is created in onCreate and starts loading at
 * once, then calls back through MyQRCodeView. showUserInfo fills the avatar, nickname and invite
 * section, and showQRCode sets the bitmap. onInviteCodeChanged updates the section after the user
 * confirms a change in the dialog built in initView. The title bar's right icon opens the decoder
 * screen through its checked start, so the two screens can open each other.
 */
package com.oblaria.qrcode.feature.qrcode_my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.qrcode.R;
import com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;

import app.chat.net.ClickUtils;
import app.chat.net.ClipboardUtils;
import app.chat.net.ConfirmDialog;
import app.chat.net.FileUrlUtils;
import app.chat.net.BaseBindingActivity;
import app.chat.net.FriendInfoBinding;
import app.chat.net.MyQRCodePresenter;
import app.chat.net.MyQRCodeView;
import app.chat.net.ClickCallback;
import app.chat.net.StringUtils;
import app.chat.net.ToastUtil;

public class MyQRCodeActivity extends BaseBindingActivity<FriendInfoBinding> implements MyQRCodeView {

    /**
     * Exposes the binding only as the base ViewDataBinding type, so callers outside this class
     * lose the generated view fields.
     */
    public static ViewDataBinding getBinding(MyQRCodeActivity activity) {
        return activity.binding;
    }

    public static MyQRCodePresenter getPresenter(MyQRCodeActivity activity) {
        return activity.presenter;
    }

    public MyQRCodePresenter presenter;

    /**
     * The presenter's pre-start check is applied inside launch itself, so this screen has no
     * unchecked entry point.
     */
    public static void launch(Context context) {
        MyQRCodePresenter.checkBeforeStart(() -> {
            context.startActivity(new Intent(context, MyQRCodeActivity.class));
        });
    }

    @Override
    public View getTopView() {
        return binding.layoutTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_my;
    }

    @Override
    public Integer getStatusBarColor() {
        return Color.parseColor("#498FF6");
    }

    @Override
    public Integer getStatusBarAlpha() {
        return 0;
    }

    private void onDecodeClick(View view) {
        if (ClickUtils.isValidClick(view)) {
            QRCodeDecoderActivity.start(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyQRCodePresenter(this);
        // Loading begins right after construction, and results arrive later through showUserInfo
        // and showQRCode.
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        // Unlike the decoder screen, the superclass is destroyed before the presenter.
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void initView() {
        binding.titleBar.getIvRight().setOnClickListener(this::onDecodeClick);
        // Until showUserInfo runs, the avatar loads with a null source and the nickname stays
        // blank.
        binding.ivAvatar.loadImage(null);
        binding.tvNick.setText("");
        binding.btnSave.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Saves the whole layoutQrCode container, not just the QR image. A non-null return
                // from saveToAlbum counts as success, and null shows the failure toast.
                if(getPresenter(MyQRCodeActivity.this).saveToAlbum(binding.layoutQrCode)!=null){
                    ToastUtil.show("已成功保存至相册");
                }else{
                    ToastUtil.show("下载失败");
                }
            }
        });

        binding.btnChangeInviteCode.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The invite code changes only when the user confirms. Both buttons dismiss the
                // dialog, and the new code arrives later through onInviteCodeChanged.
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder("更换邀请码");
                builder.setCancelText("取消");
                builder.setConfirmText("更换+复制");
                builder.setMessage("请确认是否生成新邀请码并停用\n当前邀请码？");
                builder.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View v, ConfirmDialog dialog) {
                                getPresenter(MyQRCodeActivity.this).changeInviteCode();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(View v, ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                builder.build().show(MyQRCodeActivity.this);
            }
        });

    }

    @Override
    public void showUserInfo(UserCurrResp currResp) {
        // Turns the avatar path in the response into a full URL before loading it.
        binding.ivAvatar.loadImage(FileUrlUtils.getFullUrl(currResp.avatar));
        binding.tvNick.setText(StringUtils.getDisplayText(currResp.nick));
        // The invite text and both buttons are shown only when the code is non-empty, permission
        // is non-null and getInvite() returns 1. For example, a present code with getInvite() of 0
        // hides all three views.
        if(!TextUtils.isEmpty(currResp.invitecode)
                && currResp.permission!=null && currResp.permission.getInvite() == 1){
            binding.tvInviteCode.setVisibility(View.VISIBLE);
            binding.btnChangeInviteCode.setVisibility(View.VISIBLE);
            binding.btnCopyInviteCode.setVisibility(View.VISIBLE);
            binding.tvInviteCode.setText("邀请码："+currResp.invitecode);
            // The listener captures currResp, so it copies the code from this response until
            // onInviteCodeChanged replaces it.
            binding.btnCopyInviteCode.setOnClickListener(new ClickCallback() {
                @Override
                public void onViewClick(View v) {
                    ClipboardUtils.copy(currResp.invitecode);
                    ToastUtil.show("复制邀请码成功！");
                }
            });
        }else{
            binding.tvInviteCode.setVisibility(View.GONE);
            binding.btnChangeInviteCode.setVisibility(View.GONE);
            binding.btnCopyInviteCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInviteCodeChanged(ChangeInviteCodeResp changeInviteCodeResp) {
        // Visibility is left as showUserInfo set it, and only the text and clipboard are updated.
        binding.tvInviteCode.setText("邀请码："+changeInviteCodeResp.getInvitecode());
        ClipboardUtils.copy(changeInviteCodeResp.getInvitecode());
        ToastUtil.show("更换+复制成功");
        // The copy listener is registered again so that later taps copy the new code instead of
        // the one captured in showUserInfo.
        binding.btnCopyInviteCode.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                ClipboardUtils.copy(changeInviteCodeResp.getInvitecode());
                ToastUtil.show("复制邀请码成功！");
            }
        });
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        // The bitmap comes from the presenter as built, with no scaling done here.
        binding.ivQrCode.setImageBitmap(bitmap);
    }
}
