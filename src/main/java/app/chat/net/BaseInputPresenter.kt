/*
 * Base presenter for input screens that pairs each view with a new PresenterModel.
 */
package app.chat.net

abstract class BaseInputPresenter(view: InputView?) : BasePresenter<PresenterModel, InputView?>(
    PresenterModel(), view
)
