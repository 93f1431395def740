/*
 * View contract for the main chat screen: its host activity, typed two ways, and a view setup
 * step.
 */
package app.chat.net;

import android.app.Activity;

import com.base.chat.feature.main.MainActivity;

public interface ChatMainView extends BaseView {

    MainActivity getMainActivity();

    Activity getActivity();

    void initViews();
}
