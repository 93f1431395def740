package app.chat.net;

/**
 * Posted on ChatManager's bus when a group send has gone through.
 */
public class GroupSendSuccessEvent {

    private final boolean success;

    public GroupSendSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
