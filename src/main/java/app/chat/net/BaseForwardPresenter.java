/*
 * Fixes a presenter's model to ForwardModel and its view to ForwardView, passing the event-bus
 * choice straight through.
 */
package app.chat.net;

public abstract class BaseForwardPresenter extends BasePresenter<ForwardModel, ForwardView> {
    public BaseForwardPresenter(ForwardModel model, ForwardView view, boolean useEventBus) {
        super(model, view, useEventBus);
    }
}
