/*
 * Builds a scrolling column of buttons, one per top-level screen; a tap runs a lambda that calls
 * that screen's static start or launch method. Creating the activity also starts a
 * VersionChecker's permission and version check, and onDestroy releases it. Both host getters
 * return this activity.
 */
package com.base.chat.feature.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.chat.feature.home.groupsend.GroupSendActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.feature.settings.ip.IPAndSystemActivity;
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;
import com.oblaria.androidutils.feature.player.VideoPlayerActivity;
import com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;
import com.oblaria.wallet.feature.redpaper.RedPaperActivity;

import app.chat.net.ChatMainView;
import app.chat.net.DebugLog;
import app.chat.net.FileUrlUtils;
import app.chat.net.VersionChecker;

/**
 * The launcher: one button for each top-level screen, each opened through its own start method.
 */
public class MainActivity extends AppCompatActivity implements ChatMainView {

    /**
     * Column the buttons go into; addRow writes to it, so it must be set before initViews runs.
     */
    private LinearLayout rows;

    private VersionChecker versionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentView(scroll);
        // Must follow the creation of rows; called earlier, addRow would throw a
        // NullPointerException on the null column.
        initViews();
        versionChecker = new VersionChecker(this);
        // The dismiss listener only logs; nothing else waits on the check's end.
        versionChecker.setDismissListener(() -> DebugLog.info("version check done"));
        versionChecker.checkPermissionAndVersion();
    }

    @Override
    protected void onDestroy() {
        // Set in onCreate, so it is non-null here; it is released before the superclass tears the
        // activity down.
        versionChecker.release();
        super.onDestroy();
    }

    @Override
    public MainActivity getMainActivity() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // Rows appear top to bottom in call order; the red paper and group chat rows pass the same
        // id string.
        addRow(getString(com.xtl.im2333.R.string.wallet_redpaper_row), () -> RedPaperActivity.start(this, "5001"));
        addRow("浏览器", () -> TmdBrowserActivity.start(this, FileUrlUtils.getFullUrl("page.html")));
        addRow("视频播放", () -> VideoPlayerActivity.start(this, FileUrlUtils.getFullUrl("files/sample.mp4")));
        addRow("IP 和 系统信息", () -> IPAndSystemActivity.start(this));
        addRow("群聊", () -> GroupSessionActivity.start(this, "5001"));
        addRow("群发助手", () -> GroupSendActivity.launch(this));
        addRow("我的二维码", () -> MyQRCodeActivity.launch(this));
        addRow("扫一扫", () -> QRCodeDecoderActivity.start(this));
    }

    /**
     * Each call appends one button; the Runnable runs on every tap, so each click opens the screen
     * again.
     */
    private void addRow(String title, Runnable open) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(v -> open.run());
        rows.addView(button);
    }
}
