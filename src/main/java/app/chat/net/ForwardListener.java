package app.chat.net;

/** Told by the share/forward screen about the sending it was bound to. */
public interface ForwardListener {
}
