package app.chat.net;

import androidx.fragment.app.Fragment;

/**
 * Fragment that knows the container it is shown in (BaseBindingActivity.showFragment).
 */
public abstract class ContainerFragment extends Fragment {

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
