package app.chat.net;

/** Holds the open chat's reply target; get() is null when no chat is open. */
public final class ReplyTargetHolder {
    private static ReplyTarget target;

    private ReplyTargetHolder() {}

    public static void set(ReplyTarget replyTarget) {
        target = replyTarget;
    }

    public static void clear() {
        target = null;
    }

    public static ReplyTarget get() {
        return target;
    }
}
