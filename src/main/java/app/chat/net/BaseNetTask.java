package app.chat.net;

/**
 * Binds BasePresenter to the group-chat model and view types.
 */
public abstract class BaseNetTask extends BasePresenter<GroupChatModel, GroupChatView> {

    public BaseNetTask(GroupChatModel model, GroupChatView view, boolean useEventBus) {
        super(model, view, useEventBus);
    }
}
