package app.chat.net;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's IM client: owns the one event bus on which screens and presenters hear of chat events.
 */
public final class ChatManager {

    private static final ChatManager INSTANCE = new ChatManager();

    private final EventBus eventBus = EventBus.builder().logNoSubscriberMessages(false).build();

    private ChatManager() {}

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
