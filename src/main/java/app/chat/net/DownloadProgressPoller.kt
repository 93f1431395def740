package app.chat.net

import android.app.DownloadManager
import android.os.SystemClock

import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile

/**
 * 轮询下载进度，直到下载完成
 */
class DownloadProgressPoller(
    private val downloadManager: DownloadManager,
    private val downloadId: Long,
    item: InnerMsgFile
) : Runnable {

    /**
     * Blocks the calling thread until done, so run it off the main thread.
     */
    override fun run() {
        while (true) {
            val statuses = FileDownloadHelper.queryDownloadStatus(
                downloadManager, downloadId
            )
            // Clamps downloaded bytes to at least 0 and the total to at least 1, so an unknown
            // total ends the loop once any bytes exist.
            if (statuses[0] <= 0) statuses[0] = 0;
            if (statuses[1] <= 0) statuses[1] = 1
            // 延时
            SystemClock.sleep(200)

            // 下载已完成
            if (statuses[0] >= statuses[1]) {
                break
            }
            // A download that has finished or failed is over too; a failed one never reaches its
            // total, and a cancelled one has no row left (status 0).
            if (statuses[2] == DownloadManager.STATUS_SUCCESSFUL || statuses[2] == DownloadManager.STATUS_FAILED || statuses[2] == 0) break
        }
    }

}
