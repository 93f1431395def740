/*
 * Presenter base that pairs a FlowView with a FlowModel; ProgressCallback requires only onFailure,
 * and its other stages default to doing nothing.
 */
package app.chat.net;

public abstract class BaseFlow extends BasePresenter<FlowView, FlowModel> {

  public BaseFlow(FlowView view, FlowModel model) {
    super(view, model);
  }

  public static abstract class ProgressCallback {
    public abstract void onFailure(String errMsg);

    public void onWarning(String errMsg) {}

    public void onFinish() {}

    public void onStart() {}
  }
}
