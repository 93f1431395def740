package app.chat.net;

/**
 * Binds BasePresenter to the group-chat model and view types.
 */
public abstract class BaseGroupChatPresenter extends BasePresenter<GroupChatModel, GroupChatView> {

    public BaseGroupChatPresenter(GroupChatModel model, GroupChatView view, boolean useEventBus) {
        super(model, view, useEventBus);
    }
}
