/*
 * Shows the text of a replied message full screen in its own activity, opened with a scale-up
 * animation from the tapped item view. The text arrives as the reply_Content extra and is rendered
 * with the reply_text tag. While the screen exists, it is registered on the chat event bus, and
 * link events carrying that tag open a link dialog for the url. Tapping the root layout closes the
 * screen.
 */
package com.base.chat.feature.session.common.action.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.xtl.im2333.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.net.BaseBindingActivity;
import app.chat.net.ChatManager;
import app.chat.net.ClickCallback;
import app.chat.net.MsgLinkDialog;
import app.chat.net.MsgLinkEvent;
import app.chat.net.MsgTextRenderer;
import app.chat.net.ViewMsgTextReplyActivityBinding;

public class ViewMsgTextReplyActivity extends BaseBindingActivity<ViewMsgTextReplyActivityBinding> {

    /**
     * The animation grows from the item view's top-left corner (0, 0) to the view's full width and
     * height.
     */
    public static void start(Context context, View itemView, String replyMsg) {
        Intent intent = new Intent(context, ViewMsgTextReplyActivity.class);
        intent.putExtra("reply_Content", replyMsg);
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeScaleUpAnimation(itemView, 0, 0, itemView.getWidth(), itemView.getHeight()).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_msg_text_reply_activity;
    }

    @Override
    public Integer getToolbarMenuId() {
        return -1;
    }

    @Override
    public Integer getMenuResId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added to the window, so the window
        // setup comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        MsgTextRenderer.render(binding.tvContent, getIntent().getStringExtra("reply_Content"), 0, "reply_text");
        // Registration here is paired with unregister in onDestroy, so link events reach this
        // screen only while it exists.
        ChatManager.getInstance().getEventBus().register(this);
        binding.rootLayout.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public View getReplyContentView() {
        return binding.contentLayout;
    }

    @Override
    public Boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Runs on the main thread so the dialog can be shown through the fragment manager;
     * TextUtils.isEmpty drops both null and empty urls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLinkEvent(MsgLinkEvent event) {
        String url = event.url;
        if (!TextUtils.isEmpty(url) && (event.tag == "reply_text")) {
            // The url is passed to the dialog through its arguments bundle under the "url" key.
            MsgLinkDialog fragment = new MsgLinkDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "MsgLinkDialog");
        }
    }

    @Override
    public void onDestroy() {
        ChatManager.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }
}
