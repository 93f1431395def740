/*
 * Ties a GroupSendApi to a GroupSendView and requires first-page and next-page loading.
 */
package app.chat.net

abstract class GroupSendPresenterBase(model: GroupSendApi?, view: GroupSendView?) : BasePresenter<GroupSendApi?, GroupSendView?>(model, view, true) {
    abstract fun loadFirstPage()
    abstract fun loadNextPage()
}
