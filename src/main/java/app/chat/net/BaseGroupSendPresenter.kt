package app.chat.net

/**
 * Fixes the model type to ReportApi and the view type to GroupSendView2, and passes true as the
 * third base-presenter argument for every group-send presenter.
 */
abstract class BaseGroupSendPresenter constructor(model: ReportApi?, view: GroupSendView2?) :
    BasePresenter<ReportApi?, GroupSendView2?>(model, view, true) {
}
