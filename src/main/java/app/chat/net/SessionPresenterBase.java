/*
 * Abstract presenter for sessions that passes a SessionModel and SessionView straight to
 * BasePresenter.
 */
package app.chat.net;

public abstract class SessionPresenterBase extends BasePresenter<SessionModel, SessionView> {

    public SessionPresenterBase(SessionModel model, SessionView view) {
        super(model, view);
    }
}
