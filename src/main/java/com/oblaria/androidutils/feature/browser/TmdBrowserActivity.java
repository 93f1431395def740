/*
 * Shows a web page inside an activity whose presenter and layout binding come from a generic base
 * class. start() puts the URL under "KEY_URL", and initView reads it back after setting up the
 * title bar, the text zoom and the page listener. Page events update the title bar and a progress
 * bar. The back key walks back through the web history before it closes the activity, and the web
 * view is released in onDestroy.
 */
package com.oblaria.androidutils.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.oblaria.androidutils.R;

import app.chat.net.BasePresenterActivity;
import app.chat.net.BrowserPresenter;
import app.chat.net.BrowserView;
import app.chat.net.ResUtils;
import app.chat.net.BrowserLayoutBinding;
import app.chat.net.WebViewListener;

public class TmdBrowserActivity extends BasePresenterActivity<BrowserPresenter, BrowserLayoutBinding> implements BrowserView {
    /**
     * The extra key here must match the one read in getUrlFromIntent.
     */
    public static void start(Context ctx, String url) {
        Intent intent = new Intent(ctx, TmdBrowserActivity.class);
        intent.putExtra("KEY_URL", url);
        ctx.startActivity(intent);
    }

    @Override
    public BrowserPresenter createPresenter() {
        return new BrowserPresenter(this);
    }

    public final void setWebViewListener() {
        // The page title goes to the title bar; the progress bar is shown when a page starts,
        // follows the reported progress of 0 to 100, and is hidden once the page finishes.
        binding.webView.setListener(new WebViewListener() {

            @Override
            public void onTitleReceived(WebView view, String title) {
                binding.titleBar.setTitle(title);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
            }
        });
    }
    @Override
    public void initView() {
        initTitleBar();
        // Text zoom is fixed at 100 percent, so page text is drawn at its own size.
        binding.webView.getSettings().setTextZoom(100);
        setWebViewListener();
        String url = getUrlFromIntent();
        // When the intent has no "KEY_URL" extra, the web view is left empty.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    public String getUrlFromIntent() {
        return getIntent().getStringExtra("KEY_URL");
    }

    @Override
    public void onBackPressed() {
        // A back press first steps back in the page history; only when there is nothing left to go
        // back to does the default handling close the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is released only after the base class has finished its own teardown; the
        // null check skips release when the binding has no web view.
        if (binding.webView != null) {
            binding.webView.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tmd_activity_browser;
    }

    @Override
    public View getRootView() {
        return binding.contentView;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The back icon finishes the activity. The right icon stays hidden unless
     * getRightClickListener returns a listener, in which case it is shown with the "more" drawable
     * and wired to that listener.
     */
    public final void initTitleBar() {
        binding.titleBar.getIvBack().setOnClickListener(this::onBackClick);
        View.OnClickListener listener = getRightClickListener();
        if (listener != null) {
            ImageView ivRight = binding.titleBar.getIvRight();
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageDrawable(ResUtils.getDrawable(R.drawable.androidutils_ic_more));
            ivRight.setOnClickListener(listener);
        }
    }

    /**
     * Returns null here, so the right icon stays hidden; a subclass can override this to show it.
     */
    public View.OnClickListener getRightClickListener() {
        return null;
    }
}
