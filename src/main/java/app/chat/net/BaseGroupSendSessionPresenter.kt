package app.chat.net

/**
 * Fixes the model type to GroupSendMessageApi and the view type to GroupSendSessionView, and passes true as the
 * third base-presenter argument for every group-send presenter.
 */
abstract class BaseGroupSendSessionPresenter constructor(model: GroupSendMessageApi?, view: GroupSendSessionView?) :
    BasePresenter<GroupSendMessageApi?, GroupSendSessionView?>(model, view, true) {
}
