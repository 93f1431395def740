package app.chat.net

/**
 * Fixes the model type to ReportApi and the view type to GroupSendSessionView, and passes true as the
 * third base-presenter argument for every group-send presenter.
 */
abstract class BaseGroupSendPresenter constructor(model: ReportApi?, view: GroupSendSessionView?) :
    BasePresenter<ReportApi?, GroupSendSessionView?>(model, view, true) {
}
