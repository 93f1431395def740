package app.chat.net

/**
 * Binds the create-screen presenter to GroupSendDataSource and an ActivityHost3 view. Both may be
 * null.
 */
abstract class BaseGroupSendCreatePresenter constructor(
    model: GroupSendDataSource?, view: ActivityHost3?
) :
    BasePresenter<GroupSendDataSource?, ActivityHost3?>(model, view)
