/*
 * What the forward screen offers its caller: the chosen target id and type, resets of selection,
 * search and list, the default list, search by keyword and binding a ForwardRequest.
 */
package app.chat.net;

/** The forward screen. */
public interface ForwardView extends BaseView {
    String getTargetId();

    String getTargetType();

    void resetSelection();

    void resetSearch();

    void resetList();

    void showDefaultList();

    void search(String keyword);

    void bindRequest(ForwardRequest request);
}
