/*
 * Sends a text group message through TextGroupSendModel behind a loading dialog that cannot be
 * cancelled. It closes the view when a GroupSendSuccessEvent arrives.
 */
package app.chat.net

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GroupSendSessionPresenter constructor(view: GroupSendSessionView) :
    BaseGroupSendSessionPresenter(TextGroupSendModel(), view) {

    open fun sendGroupMessage(linkId: String?, friendUids: String?, content: String?) {
        // SendResultCallback dismisses this dialog on both success and failure.
        LoadingDialogHelper.showNotCancelable(view?.activity, "发送中...")
        model?.sendGroupMessage(linkId, friendUids, content, SendResultCallback())
    }

    /**
     * The handler runs on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupSendSuccessEvent(event: GroupSendSuccessEvent) {
        view?.finish()
    }
}
