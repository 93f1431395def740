/*
 * Ends a group send. On success it posts a GroupSendSuccessEvent to the chat event bus and hides
 * the loading dialog; on failure it only hides the dialog.
 */
package app.chat.net

class SendResultCallback : ApiDataSource.ResultCallback<String?>() {
    override fun onSuccess(data: String?) {
        super.onSuccess(data)
        // The presenter's subscriber reacts to this event by finishing the view.
        ChatManager.getInstance().getEventBus().post(GroupSendSuccessEvent(true))
        LoadingDialogHelper.dismiss()
    }

    override fun onFailure(msg: String?) {
        super.onFailure(msg)
        LoadingDialogHelper.dismiss()
    }
}
