package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_video_player_activity layout; no screen reads its views yet.
 */
public class VideoPlayerLayoutBinding extends ViewDataBinding {

    public VideoPlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
