package app.chat.net;

/**
 * Told when a chat screen comes back to the front, so a lost IM connection is tried again at once.
 */
public final class ChatResumeNotifier {

    private static final ChatResumeNotifier INSTANCE = new ChatResumeNotifier();

    private ChatResumeNotifier() {}

    public static ChatResumeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyResumed() {
        ChatManager.getInstance().connect();
    }
}
