package app.chat.net;

/** The screen a ChatPresenter runs in. */
public interface ChatEnvironment extends IChatView {
}
