/*
 * Listener for the download confirm dialog. Confirming starts the chat file's download through
 * FileDownloadHelper; either button closes the dialog.
 */
package app.chat.net

import android.app.Activity
import android.view.View
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile

class DownloadConfirmListener(
    private val file: InnerMsgFile,
    private val activity: Activity
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(v: View, dialog: ConfirmDialog) {
        // The download is enqueued before the dialog is dismissed.
        FileDownloadHelper.downloadFile(file, activity)
        dialog.dismiss()
    }

    override fun onCancel(v: View, dialog: ConfirmDialog) {
        dialog.dismiss()
    }
}
