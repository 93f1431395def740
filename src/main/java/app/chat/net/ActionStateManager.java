package app.chat.net;

/** Whether the "+" panel's actions take taps; off while a picker they opened is showing. */
public final class ActionStateManager {
    private static final ActionStateManager INSTANCE = new ActionStateManager();
    private boolean enabled = true;

    private ActionStateManager() {}

    public static ActionStateManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
