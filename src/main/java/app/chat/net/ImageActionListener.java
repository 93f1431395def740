package app.chat.net;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** What the image viewer reports: closed, or a long-press asking to save the shown image. */
public interface ImageActionListener {
    void onCancel(FragmentActivity activity, View view, int position, String url);

    void onSave(FragmentActivity activity, View view, int position, String url);
}
