/*
 * Share presenter on a ForwardModel with the same reset, search and submit flow as the forward
 * presenter, but for share data. Unlike the forward presenter, resetViews, onInputChanged and
 * loadMessages call getView without a null check, so a view must be attached when they run. A
 * successful submit shows no toast and only finishes a live activity.
 */
package app.chat.net;

import android.app.Activity;

public class SessionPresenter extends BasePresenter<ForwardModel, PresenterView> {

    public SessionPresenter(PresenterView presenterView) {
        super(new ForwardModel(), presenterView, false);
    }


    /**
     * Order: selection, search and list are reset before the default list is shown.
     */
    public void resetViews() {
        getView().resetSelection();
        getView().resetSearch();
        getView().resetList();
        getView().showDefaultList();
    }


    public void onInputChanged(CharSequence s) {
        // Empty input restores the default list; anything else is searched as a string.
        boolean empty = IdUtils.isEmpty(s);
        if (empty) {
            getView().showDefaultList();
        } else {
            getView().search(s.toString());
        }
    }


    public void submitShare(String desid, String contactType, String contactId, String htext) {

        getModel().submit(desid, contactType, contactId, htext).execute(new StringCallback<String>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onResult(String message) {
                // Only the success path checks the view, since the result may arrive after the
                // view is detached.
                if (SessionPresenter.this.getView() != null) {
                    Activity activity = SessionPresenter.this.getView().getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
            }
        });
    }


    /**
     * 加载数据
     */
    public void loadMessages(ForwardListener callback) {
        // The request parameters come from the view's share data, not from a target id and type.
        ForwardParams params = new ForwardParams(this.getView().getShareData());
        ForwardRequest request = new ForwardRequest(callback, params);
        this.getView().bindRequest(request);

    }


}
