package app.chat.net;

/**
 * Presenter of the browser screen; the page itself is driven by the screen's web view.
 */
public class BrowserPresenter extends BasePresenter<Object, BrowserView> {

    public BrowserPresenter(BrowserView view) {
        super(null, view);
    }

    public void init() {
    }
}
