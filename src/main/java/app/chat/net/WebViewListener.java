package app.chat.net;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a page reports while it loads: start, progress, title and finish.
 */
public interface WebViewListener {

    void onTitleReceived(WebView view, String title);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);
}
