/*
 * Presenter for the forward screen on a ForwardModel. Each method that touches the view checks
 * first that one is attached. loadMessages wraps the callback with the view's target id and type
 * and binds the request to the view. Input changes switch between the default list and a search.
 * submitForward posts through the model, shows a toast on either outcome, and on success finishes
 * the activity if it is still alive.
 */
package app.chat.net;

import android.app.Activity;

public class SessionForwardPresenter extends BaseForwardPresenter {

    public SessionForwardPresenter(ForwardView presenterView) {
        super(new ForwardModel(), presenterView, false);
    }


    public void loadMessages(ForwardListener callback) {

        if (this.getView() != null) {
            ForwardParams params = new ForwardParams(this.getView().getTargetId(), this.getView().getTargetType());
            ForwardRequest request = new ForwardRequest(callback, params);
            this.getView().bindRequest(request);
        }

    }

    public void clearState() {
        // Resets selection, search and list in that order, then shows the default list.
        if (this.getView() != null) {
            getView().resetSelection();
            getView().resetSearch();
            getView().resetList();
            getView().showDefaultList();
        }
    }


    public void onInputChanged(CharSequence s) {
        if (this.getView() != null) {
            // Input that IdUtils.isEmpty reports as empty brings back the default list; any other
            // input is searched as a string.
            boolean empty = IdUtils.isEmpty(s);
            if (empty) {
                getView().showDefaultList();
            } else {
                getView().search(s.toString());
            }
        }
    }


    public void submitForward(String desid, String contactType, String contactId, String htext) {

        // The request is sent even when no view is attached; only the success path checks for one.
        getModel().submit(desid, contactType, contactId, htext).execute(new StringCallback<String>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onResult(String message) {
                // The success toast is shown before the view check, so it appears even after the
                // screen has gone.
                ToastUtil.show("转发成功");
                if (SessionForwardPresenter.this.getView() != null) {
                    Activity activity = SessionForwardPresenter.this.getView().getActivity();
                    // Finishes only an activity that is neither destroyed nor finishing, so a
                    // screen that is already closing is left alone.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
    }


}
