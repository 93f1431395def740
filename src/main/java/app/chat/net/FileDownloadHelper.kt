/*
 * Downloads chat file attachments through the system DownloadManager and opens ones already
 * downloaded. onFileClick is the entry point: it searches successful downloads for the file's full
 * URL and opens a match through a chooser. Otherwise it shows a confirm dialog whose listener
 * calls downloadFile. downloadFile enqueues a request into the public Downloads folder and submits
 * a progress poller to a shared 16-thread pool. queryDownloadStatus reads one download's byte
 * counts and status, and getFileIconRes maps numeric file types to icons.
 */
package app.chat.net

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.annotation.DrawableRes
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile
import com.xtl.im2333.R
import java.io.File
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object FileDownloadHelper {
    /**
     * Fixed pool with 16 core and 16 max threads and no keep-alive; at most 1024 tasks can wait in
     * the queue. When all threads are busy and the queue is full, AbortPolicy makes submit throw
     * RejectedExecutionException.
     */
    var downloadExecutor: ThreadPoolExecutor = ThreadPoolExecutor(16,
        16,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(1024),
        DownloadThreadFactory.instance,
        ThreadPoolExecutor.AbortPolicy()
    )

    fun downloadFile(itemFile: InnerMsgFile, context: Context?) {
        if (context == null) {
            // A null context ends the call with no toast and no download.
            return
        }
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE)
                    as DownloadManager
        if (downloadManager != null) {
            ToastUtil.show("文件已开始下载")
            val fullUrl = FileUrlUtils.getFullUrl(itemFile.url)
            // The request targets the full URL built by FileUrlUtils from the message's stored
            // url.
            val request = DownloadManager.Request(Uri.parse(fullUrl))
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                localFileName(itemFile.filename, fullUrl)
            )
            request.setTitle(itemFile.filename)
            request.setDescription("下载中")
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // The download is hidden from the Downloads app list. Its notification shows while
            // running and stays after completion.
            request.setVisibleInDownloadsUi(false)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val downId = downloadManager.enqueue(request)
            // The poller receives the manager, the returned download id and the file, which ties
            // it to this one download.
            downloadExecutor.submit(DownloadProgressPoller(downloadManager, downId, itemFile))
        }
    }

    private fun localFileName(filename: String?, url: String?): String {
        // File.name drops any directory part of the sent filename, so "a/b/report.pdf" is saved as
        // report.pdf.
        val name = File(filename ?: "").name
        // Empty, "." or ".." name no real file, so in those cases URLUtil guesses a name from the
        // URL instead.
        if (name.isEmpty() || name == "." || name == "..") {
            return URLUtil.guessFileName(url, null, null)
        }
        return name
    }

    fun queryDownloadStatus(downloadManager: DownloadManager, downloadId: Long): IntArray {
        // Defaults are downloaded 0, total 1, status 0, and they are returned unchanged when no
        // row matches the id. Because total is 1 rather than 0, a downloaded/total ratio does not
        // divide by zero.
        val statuses = intArrayOf(0, 1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                // Index 0 holds bytes so far, index 1 the total size, and index 2 the
                // DownloadManager status code.
                statuses[0] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                statuses[1] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                statuses[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            if (cursor != null) {
                cursor.close()
            }
        }
        return statuses
    }

    fun getMimeType(url: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        // An extension that MimeTypeMap does not know gives a null type, which leaves the intent's
        // type unset.
        return if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else ""
    }

    fun openFile(context: Context?, uri: Uri, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.putExtra("com.android.browser.application_id", context?.packageName)
            intent.setDataAndType(uri, getMimeType(url))
            // Lets the chosen app read the content URI that DownloadManager returned.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context?.startActivity(Intent.createChooser(intent, "Chooser"))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show("手机中没有支持此文件的App")
        }
    }

    /**
     * Returns (true, id) for the first successful download of fileUrl's full URL, otherwise
     * (false, null).
     */
    fun findCompletedDownload(context: Context, fileUrl: String): Pair<Boolean, Long?> {
        // 获取 DownloadManager 服务
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // 查询条件：已完成 + URL 匹配
        val query = DownloadManager.Query().apply {
            // 状态：只查下载完成的
            setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        }

        // The query filters only by status, so every successful download is read and URLs are
        // compared in memory.
        val cursor = downloadManager.query(query)

        // 遍历查询结果
        cursor.use {
            // The first matching row returned by the cursor wins, so a URL downloaded twice yields
            // whichever id is listed first.
            while (it.moveToNext()) {
                // 获取下载记录的 URI
                val uriString = it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                // URI 与 fileUrl 的完整地址相同，就说明下载地址一样
                if (uriString == FileUrlUtils.getFullUrl(fileUrl)) {
                    // 拿到下载 ID
                    val downloadId = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                    // Returning from inside use still closes the cursor.
                    return Pair(true, downloadId)
                }
            }
        }

        // --------------- 没有找到 → 返回 false + null ---------------
        return Pair(false, null)
    }

    fun onFileClick(activity: Activity?, msgFile: InnerMsgFile) {
        if (activity == null) {
            return
        }
        val fileUrl = msgFile.url
        val pair = findCompletedDownload(activity, fileUrl)
        // findCompletedDownload only returns true together with a non-null id, so both checks pass
        // or fail together.
        if (pair.first == true && pair.second != null) {
            val downloadId = pair.second
            val downloadManager =
                activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            if (downloadManager != null) {
                val uri = downloadManager.getUriForDownloadedFile(downloadId!!)
                openFile(activity, uri, msgFile.url)
                return
            }
        }
        // When no completed download matches, the user is asked to confirm, with the filename
        // shown in the title.
        val title = String.format(Locale.getDefault(), "下载 %s 吗？", msgFile.filename)
        val builder = ConfirmDialog.ConfirmDialogBuilder(title)
        builder.setConfirmText("下载")
        builder.setCancelText("取消")
        builder.setListener(DownloadConfirmListener(msgFile, activity))
        val dialog = builder.build()
        dialog.show(activity)
    }

    /**
     * Type codes 1 to 10 map to pdf, txt, doc, xls, ppt, apk, image, zip, video and audio icons.
     * Any other value, such as 0 or 11, gets the generic icon.
     */
    @DrawableRes fun getFileIconRes(fileType: Int): Int {
        return when (fileType) {
            1 -> R.drawable.tmd_file_icon_pdf
            2 -> R.drawable.tmd_file_icon_txt
            3 -> R.drawable.tmd_file_icon_doc
            4 -> R.drawable.tmd_file_icon_xls
            5 -> R.drawable.tmd_file_icon_ppt
            6 -> R.drawable.tmd_file_icon_apk
            7 -> R.drawable.tmd_file_icon_img
            8 -> R.drawable.tmd_file_icon_zip
            9 -> R.drawable.tmd_file_icon_video
            10 -> R.drawable.tmd_file_icon_audio
            else -> R.drawable.tmd_file_icon_other
        }
    }
}
