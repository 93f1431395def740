package app.chat.net;

/**
 * Base of the presenters: holds the model and the view; with useEventBus it is registered on the
 * ChatManager bus until detach().
 */
public abstract class BasePresenter<M, V> {

    private final M model;

    private V view;

    private final boolean useEventBus;

    public BasePresenter(M model, V view) {
        this(model, view, false);
    }

    public BasePresenter(M model, V view, boolean useEventBus) {
        this.model = model;
        this.view = view;
        this.useEventBus = useEventBus;
        if (useEventBus) {
            ChatManager.getInstance().getEventBus().register(this);
        }
    }

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    /**
     * Unregisters from the bus and drops the view, so late results no longer reach the screen.
     */
    public void detach() {
        if (useEventBus) {
            ChatManager.getInstance().getEventBus().unregister(this);
        }
        view = null;
    }
}
