package app.chat.net

/**
 * Fixes every subclass to a fresh PresenterModel and an optional InputView.
 */
abstract class BasePresenter2(view: InputView?) : BasePresenter<PresenterModel, InputView?>(
    PresenterModel(), view
)
