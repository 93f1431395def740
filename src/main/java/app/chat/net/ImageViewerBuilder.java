/*
 * Collects viewer settings through setters; show then builds a dialog holding a ViewPager with one
 * page per URL. Each page is a frame containing the image and an inflated loading view, both
 * filled by the given ImageProgressLoader. A tap closes the dialog and reports onCancel, and a
 * long-press reports onSave. loader, loadingLayout, listener and urls must be set before show. The
 * context must be a FragmentActivity, because show casts it to one.
 */
package app.chat.net;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The image viewer: a dialog paging through the images; a tap closes it, a long-press asks to save. */
public class ImageViewerBuilder {
    private final Context context;
    private ImageProgressLoader loader;
    private boolean fullScreen;
    private int loadingLayout;
    private int position;
    private ImageActionListener listener;
    private List<String> urls;

    private ImageViewerBuilder(Context context) {
        this.context = context;
    }

    public static ImageViewerBuilder create(Context context) {
        return new ImageViewerBuilder(context);
    }

    public void setLoader(ImageProgressLoader loader) {
        this.loader = loader;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLoadingLayout(int loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        // Wraps one URL as an immutable single-item list, so the pager shows exactly one page.
        urls = Collections.singletonList(url);
    }

    /**
     * The list is stored as given, so later changes to it by the caller affect the pager's pages.
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    public void show(View view) {
        // fullScreen picks a theme that also hides the status bar; both themes drop the title bar.
        Dialog dialog = new Dialog(context, fullScreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FragmentActivity activity = (FragmentActivity) context;
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                // Pages are identified by their frame views, because instantiateItem returns the
                // frame itself.
                return v == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                FrameLayout frame = new FrameLayout(context);
                ImageView image = new ImageView(context);
                frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Inflated with the frame as parent only to get layout params, then added above
                // the image. The loader hides it once the download finishes.
                View loading = LayoutInflater.from(context).inflate(loadingLayout, frame, false);
                frame.addView(loading);
                String url = urls.get(page);
                loader.load(url, image, loading);
                // page and url are captured for each page, so the listener hears about the image
                // that was tapped, not the pager's current position.
                image.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.onCancel(activity, view, page, url);
                });
                image.setOnLongClickListener(v -> {
                    listener.onSave(activity, view, page, url);
                    // Returning true consumes the long-press, so the same gesture doesn't also
                    // fire the click that would close the dialog.
                    return true;
                });
                container.addView(frame);
                return frame;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object o) {
                // Removes the frame that instantiateItem added, which lets the pager drop
                // off-screen pages.
                container.removeView((View) o);
            }
        });
        // Set before the dialog shows, so the viewer opens on the requested image.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
