/*
 * Holds the three views of the video player layout, found once when the binding is built.
 * mapBindings walks the root view and fills an array of four slots, putting each view at the index
 * its id has in sViewsWithIds. The private constructor then casts slots 1 to 3 into the public
 * fields.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.R;

/**
 * Binding of the tmd_video_player_activity layout: the video surface, the download progress and
 * the download button.
 */
public class VideoPlayerLayoutBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is never read by
     * this class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.progressText, 2);
        sViewsWithIds.put(R.id.downloadButton, 3);
    }

    public final SurfaceView playerView;

    public final TextView progressText;

    public final TextView downloadButton;

    public VideoPlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VideoPlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the layout has no observed values, so nothing here is rebound when
        // data changes.
        super(bindingComponent, root, 0);
        this.playerView = (SurfaceView) bindings[1];
        this.progressText = (TextView) bindings[2];
        this.downloadButton = (TextView) bindings[3];
    }
}
