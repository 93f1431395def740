/*
 * Presenter base fixed to RequestModel and RequestView, passing constructor arguments to
 * BasePresenter.
 */
package app.chat.net;

public abstract class TypedRequest extends BasePresenter<RequestModel, RequestView> {
    public TypedRequest(RequestModel model, RequestView view, boolean isUseEventBus) {
        super(model, view, isUseEventBus);
    }
}
