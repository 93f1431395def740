/*
 * Share screen callbacks: resetting state, running searches, supplying share data and binding a
 * ForwardRequest.
 */
package app.chat.net;

/** The share screen. */
public interface PresenterView extends BaseView {
    void resetSelection();

    void resetSearch();

    void resetList();

    void showDefaultList();

    void search(String keyword);

    Object getShareData();

    void bindRequest(ForwardRequest request);
}
