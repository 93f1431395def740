/*
 * Shows a user's profile loaded from the server. start opens the screen with the uid as an intent
 * extra. onCreate builds the views in code and then asks the server for that uid's info, and a
 * result fills in the avatar, nick and signature. onDestroy passes this activity to
 * HttpClient.cancel, the same object it gave HttpClient.request, and does so before
 * super.onDestroy.
 */
package com.base.chat.feature.user.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.chat.net.DimensionUtils;
import app.chat.net.HttpClient;
import app.chat.net.StringCallback;
import app.chat.net.ToastUtil;
import app.chat.net.UserInfoView;

/** A user's profile: avatar, nick and signature, loaded from the server. */
public class UserDetailActivity extends AppCompatActivity implements UserInfoView {
    private TmdImageView avatar;
    private TextView nick;
    private TextView sign;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserDetailActivity.class).putExtra("uid", uid);
        // A context that is not an Activity, such as an application or service context, has no
        // task to start into, so Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews must run before the request, because showUserInfo writes to avatar, nick and
        // sign, which stay null until initViews builds them.
        HttpClient.request(this, new UserInfoReq(getUid()), new StringCallback<UserInfoResp>() {
            @Override
            public void onResult(UserInfoResp result) {
                showUserInfo(result);
            }

            @Override
            public void onError(String msg) {
                // A null message falls back to a fixed load-failure text, so the toast never
                // receives null.
                ToastUtil.showError(msg == null ? "加载失败" : msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        HttpClient.cancel(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    public String getUid() {
        // String.valueOf turns a missing extra into the text "null" rather than null, which keeps
        // the @NonNull promise. A screen opened without a uid therefore requests the user "null".
        return String.valueOf(getIntent().getStringExtra("uid"));
    }

    @Override
    public void initViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = DimensionUtils.dpToPx(16);
        root.setPadding(pad, pad, pad, pad);
        avatar = new TmdImageView(this);
        root.addView(avatar, new LinearLayout.LayoutParams(DimensionUtils.dpToPx(64), DimensionUtils.dpToPx(64)));
        nick = new TextView(this);
        nick.setTextSize(18);
        root.addView(nick);
        sign = new TextView(this);
        root.addView(sign);
        setContentView(root);
    }

    @Override
    public void showUserInfo(UserInfoResp userInfo) {
        // A null response leaves the views as they are, which is empty on a first load.
        if (userInfo == null) {
            return;
        }
        avatar.loadImage(userInfo.avatar);
        nick.setText(userInfo.nick);
        sign.setText(userInfo.sign);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
