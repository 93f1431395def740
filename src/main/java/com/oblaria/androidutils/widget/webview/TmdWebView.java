/*
 * A WebView with JavaScript enabled that loads navigations inside itself. It forwards page start,
 * page finish, title and progress to a single listener, which may be null at any time. release
 * clears the listener and tears the view down, and the view can't be used afterwards.
 */
package com.oblaria.androidutils.widget.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chat.net.WebViewListener;

/**
 * WebView that runs pages with JavaScript inside itself and reports loading to one WebViewListener.
 */
public class TmdWebView extends WebView {

    private WebViewListener listener;

    public TmdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view rather than handing it to
        // a browser, since shouldOverrideUrlLoading is left at its default.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) listener.onTitleReceived(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) listener.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared first, so callbacks that fire during teardown reach no one. destroy
     * runs last, and no method of this view may be called after it.
     */
    public void release() {
        listener = null;
        stopLoading();
        removeAllViews();
        destroy();
    }
}
