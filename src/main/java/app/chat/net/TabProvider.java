package app.chat.net;

/** Supplies the entries of one tab of the session picker. */
public interface TabProvider {
}
