/*
 * Views that can close, hide a loading indicator and expose their Activity.
 */
package app.chat.net;

import android.app.Activity;

public interface LoadableView extends BaseView {
  void finish();

  void hideLoading();

  Activity getActivity();
}
