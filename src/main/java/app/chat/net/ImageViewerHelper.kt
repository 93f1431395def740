/*
 * Opens a full-screen image viewer for one or more URLs and lets the user save the shown image to
 * the device. Subclasses supply resolveImageUrl, and every URL passes through it before it reaches
 * ImageViewerBuilder. bindImageClick attaches a click listener that calls showImageViewer with the
 * same URLs on each click. The nested listener's onSave downloads the bitmap and stores it under a
 * timestamped file name.
 */
package app.chat.net

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.oblaria.androidutils.R
import com.lzy.okgo.model.Progress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class ImageViewerHelper {

    abstract fun resolveImageUrl(url: String?): String?

    fun bindImageClick(view: View, position: Int, vararg imgUrls: String) {
        // The listener alone does not make a view clickable, so the flag is set first.
        if (!view.isClickable) {
            view.isClickable = true
        }
        view.setOnClickListener { clickedView: View -> this.showImageViewer(clickedView, position, *imgUrls) }
    }

    fun bindImage(view: View, imgUrl: String) {
        this.bindImageClick(view, 0, imgUrl)
    }

    fun showImageViewer(view: View, position: Int, vararg imgUrls: String) {
        var position = position
        // With no URLs nothing opens.
        if (imgUrls.isEmpty()) {
            return
        }
        var safeUrls: ArrayList<String?>? = null
        var safeUrl: String? = null
        // With a single URL the requested position is ignored and the viewer opens at 0.
        if (imgUrls.size == 1) {
            safeUrl = this.resolveImageUrl(imgUrls[0])
            position = 0
        } else {
            safeUrls = ArrayList()
            val count = imgUrls.size
            for (index in 0 until count) {
                safeUrls.add(this.resolveImageUrl(imgUrls[index]))
            }
            // An out-of-range position falls back to the first image; for example, position 5 with
            // three URLs opens at 0.
            if (position < 0 || position > safeUrls.size - 1) {
                position = 0
            }
        }
        val builder = ImageViewerBuilder.create(view.context)
        builder.setLoader(ImageProgressLoader())
        builder.setFullScreen(true)
        builder.setLoadingLayout(R.layout.pic_viewer_progress)
        builder.setPosition(position)
        builder.setListener(ImageViewerListener())
        // If resolving the lone URL gives null, neither branch sets a URL before show.
        if (safeUrl != null) {
            builder.setUrl(this.resolveImageUrl(safeUrl))
        } else if (safeUrls != null) {
            builder.setUrls(safeUrls)
        }
        builder.show(view)
    }

    fun showImage(view: View, imgUrl: String) {
        this.showImageViewer(view, 0, imgUrl)
    }

    class ImageViewerListener : ImageActionListener {
        override fun onCancel(activity: FragmentActivity, view: View, position: Int, url: String) {
        }

        override fun onSave(activity: FragmentActivity, view: View, position: Int, url: String) {
            ToastUtil.show("图片正在下载中...")
            // The download result is handled by ImageSaveCallback, which writes the bitmap into
            // storage.
            Downloader.get(url).execute(ImageSaveCallback(view, url))
        }

        private class ImageSaveCallback constructor(private val view: View, private val url: String) : BitmapCallback() {
            override fun onSuccess(response: DownloadResponse<Bitmap>) {
                val bitmap = response.body()
                val timestamp = System.currentTimeMillis()
                // The name uses the local date and time in the device's default locale, so a save
                // produces a name such as "<date>_<time>" plus an extension.
                val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                val timeString = sdf.format(Date(timestamp))
                var uri: Uri? = null
                if (bitmap != null) {
                    // The extension follows the URL's lowercase suffix: .png, .webp, .gif and .mp4
                    // are kept, .jpeg becomes .jpg, and any other suffix also gets .jpg.
                    uri = BitmapSaver.save(
                        bitmap,
                        view.context, timeString + if (url.lowercase(Locale.getDefault()).endsWith(".png")) ".png" else (if (url.lowercase(Locale.getDefault()).endsWith(".jpg") || url.lowercase(Locale.getDefault()).endsWith(".jpeg")) ".jpg" else (if (url.lowercase(Locale.getDefault()).endsWith(".webp")) ".webp" else (if (url.lowercase(Locale.getDefault()).endsWith(".gif")) ".gif" else (if (url.lowercase(Locale.getDefault()).endsWith(".mp4")) ".mp4" else ".jpg")))),
                        null
                    )
                }
                // The success toast appears only when BitmapSaver returned a Uri. A null bitmap or
                // a null result shows nothing.
                if (null != uri) {
                    ToastUtils.showShort("图片已保存到本地相册")
                }
            }

            override fun onError(response: DownloadResponse<Bitmap>?) {
                super.onError(response)
            }

            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
            }
        }

    }
}
