package app.chat.net

import app.chat.net.ApiDataSource.ResultCallback
import com.oblaria.httpclient.model.response.GroupSendListResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupSendPresenter(realView: GroupSendView) : GroupSendPresenterBase(GroupSendApiImpl(), realView) {

    var currentPage = 1
    var pendingRefresh = false

    fun loadPage(pageNumber: Int) {
        model?.fetchGroupSendList(pageNumber, object : ResultCallback<GroupSendListResp?>() {
            override fun onSuccess(resp: GroupSendListResp?) {
                val dataList = resp?.list
                val firstPage = resp?.firstPage
                val lastPage = resp?.lastPage

                // The first page replaces the rows, and an extra call with a null list marks the
                // end when that page is also the last.
                if (firstPage == true) {
                    view?.appendMessages(true, dataList)
                    if (lastPage == true) {
                        view?.setMessages(true, true, null)
                    }
                } else {
                    // Later pages are added through setMessages; a missing lastPage flag counts as
                    // not last.
                    view?.setMessages(true, lastPage ?: false, dataList)
                }
            }

            override fun onError(msg: String?) {
                super.onError(msg)
                // The failed page is asked for again on retry; the spinner stops and load-more
                // shows its retry state.
                currentPage = pageNumber - 1
                view?.appendMessages(false, null)
                view?.setMessages(false, false, null)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    fun deleteMessage(messageId: String?) {
        // The dialog cannot be cancelled and is dismissed only in onFinish, so the delete path
        // must always reach onFinish.
        LoadingDialogHelper.showNotCancelable(view?.activity, "删除中...")
        model?.deleteGroupSend(messageId, object : ResultCallback<String?>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                view?.onMessageDeleted(messageId)
            }

            override fun onError(msg: String?) {
                super.onError(msg)
                ToastUtil.show(msg)
            }

            override fun onFinish() {
                super.onFinish()
                LoadingDialogHelper.dismiss()
            }
        })
    }

    fun refresh() {
        view?.initList()
        loadFirstPage()
    }

    override fun loadFirstPage() {
        currentPage = 1
        loadPage(currentPage)
    }

    /**
     * The page counter rises before the request and is rolled back if the request fails.
     */
    override fun loadNextPage() {
        currentPage++
        loadPage(currentPage)
    }

    /**
     * Reloads only once per success event: the flag is cleared before the first page is requested.
     */
    fun reloadIfNeeded() {
        if (pendingRefresh) {
            pendingRefresh = false
            currentPage = 1
            loadPage(currentPage)
        }
    }

    /**
     * EventBus delivers this on the main thread; a failed send event clears any pending refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupSendSuccessEvent(event: GroupSendSuccessEvent) {
        pendingRefresh = event.isSuccess
    }
}
