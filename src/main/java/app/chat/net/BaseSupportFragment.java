package app.chat.net;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment that hands out its activity, or a context even when it is detached.
 */
public abstract class BaseSupportFragment extends Fragment {

    @Nullable
    public FragmentActivity getAttachedActivity() {
        return getActivity();
    }

    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : AppContextProvider.getApp();
    }
}
