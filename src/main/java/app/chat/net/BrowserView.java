package app.chat.net;

/**
 * The browser screen, as its presenter sees it.
 */
public interface BrowserView extends BaseView {
}
