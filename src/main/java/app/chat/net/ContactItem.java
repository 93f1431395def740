package app.chat.net;

/** An entry of a contact list. */
public interface ContactItem {
    String getId();

    String getName();

    String getAvatar();
}
