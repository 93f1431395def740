package app.chat.net;

/**
 * Posted on the ChatManager bus when a link in a message text is tapped; tag names the text's place.
 */
public class MsgLinkEvent {

    public final String url;

    public final String tag;

    public MsgLinkEvent(String url, String tag) {
        this.url = url;
        this.tag = tag;
    }
}
