/*
 * Runs a face-liveness capture and submits the captured image for identity verification. The start
 * button checks camera and storage permissions; it either requests the missing ones, with the
 * result arriving in onRequestPermissionsResult, or launches SilentLivenessActivity through the
 * host activity. Each onResume reads the capture from SilentLivenessImageHolder, shows it, and
 * posts it Base64-encoded to authPerson unless it is empty or was already uploaded. On a
 * successful answer it hands the tokenId and both business codes to WalletPay and finishes the
 * host; otherwise it re-enables the button for another attempt.
 */
package com.fenretix.sdk.wepay.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.view.CircleImageView
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog
import com.fenretix.sdk.wepay.utlis.DisplayUtils
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.sensetime.liveness.silent.SilentLivenessActivity
import com.sensetime.liveness.silent.SilentLivenessImageHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import app.chat.net.Base64Encoder
import app.chat.net.ResponseConsumer
import app.chat.net.SchedulerProvider

class ResultFragment : AbstractFragment() {
    /**
     * Both codes come from the host intent in onCreateView and are passed unchanged to
     * validateAndQueryInfo.
     */
    private var currentBusinessCode = ""
    private var businessCode = ""

    val EXTRA_STATE = "extra_state"

    /**
     * 结果图片展示
     */
    private var mResultImageView: ImageView? = null
    /**
     * 人脸图片
     */
    private var mFaceImageView: ImageView? = null
    /**
     * Disabled while detection is launched or an upload runs, and re-enabled in onResume or in the
     * upload callbacks.
     */
    private var mButtonView: TextView? = null
    /** The capture last uploaded, and its request while it runs. */
    private var uploadedImage: ByteArray? = null
    /**
     * Disposed in onDestroyView so the upload callbacks stop once the view is torn down.
     */
    private var upload: Disposable? = null

    /**
     * The host activity starts detection with request code 0, so the result goes to that activity
     * rather than to this fragment, and onResume picks up the new capture.
     */
    private fun startLivenessActivity() {
        activity?.startActivityForResult(
            Intent(
                activity,
                SilentLivenessActivity::class.java
            ), 0
        )

        mButtonView?.setEnabled(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.webox_fragment_result_page, container, false)
        // The layout's img_result must be a CircleImageView, or this cast throws.
        mResultImageView = view.findViewById<View>(R.id.img_result) as CircleImageView
        mFaceImageView = view.findViewById<View>(R.id.img_face) as ImageView
        // Throws if the activity or the extra is missing, so the host intent must carry both
        // business code extras.
        currentBusinessCode = activity?.intent!!.getStringExtra("currentBusinessCode")!!
        // Color.parseColor throws IllegalArgumentException if the configured color string is
        // malformed.
        view.findViewById<TextView>(R.id.tv_result)
            .setBackgroundColor(Color.parseColor(Constants.buttonColor))
        view.findViewById<TextView>(R.id.tv_result)
            .setTextColor(Color.parseColor(Constants.buttonTextColor))
        businessCode = activity?.intent!!.getStringExtra("businessCode")!!
        mButtonView = view.findViewById<View>(R.id.btn_start) as TextView
        mButtonView?.setOnClickListener(View.OnClickListener {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // This list is created only when a permission is missing, so null means everything
                // is already granted.
                var ls: ArrayList<String>? = null
                if(activity?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ls = ArrayList()
                    ls.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if(activity?.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                    if(ls == null) {
                        ls = ArrayList()
                    }
                    ls.add(Manifest.permission.CAMERA)
                }
                if(ls != null){
                    val permissionArray = ls.toTypedArray()
                    // Example: camera granted but storage missing requests only
                    // WRITE_EXTERNAL_STORAGE, and detection then waits for the permission result.
                    requestPermissions(permissionArray, 0)
                    return@OnClickListener
                }
            }

            startLivenessActivity()
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        upload?.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode){
            // This 0 matches the request code passed to requestPermissions in the click handler.
            0 -> {
                // Detection starts only when every requested permission was granted; an empty
                // grantResults (cancelled request) counts as denied.
                if(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }){
                    startLivenessActivity();
                } else {
                    Toast.makeText(activity, R.string.txt_error_permission, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 页面出现
     */
    override fun onResume() {
        super.onResume()
        // A new capture is uploaded once, with the button disabled until the upload answers. An
        // empty array (no capture yet) or the capture already uploaded skips the request and the
        // loading dialog, and leaves the button enabled for another attempt.
        mButtonView?.setText(R.string.txt_detect_again)
        val imageData: ByteArray = SilentLivenessImageHolder.getImageData()
        // The check uses reference identity, so a new array holding the same bytes still counts as
        // fresh.
        val fresh = imageData.size > 0 && imageData !== uploadedImage
        mButtonView?.setEnabled(!fresh)
        LogUtil.d("图片大小:" + imageData.size)
        if (fresh) {
            uploadedImage = imageData
            val results = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            mResultImageView?.setImageBitmap(results)
            val faceRect: Rect = SilentLivenessImageHolder.getFaceRect()
            // The face rectangle is clamped to the bitmap's bounds. For example, a rect of (-10,
            // 20, 700, 500) on a 640x480 image gives x=0, y=20, w=640, h=480, which is a 640x460
            // region.
            var x = faceRect.left
            var y = faceRect.top
            if (x < 0) {
                x = 0
            }
            if (y < 0) {
                y = 0
            }
            val w = if (faceRect.right > results.width) results.width else faceRect.right
            val h = if (faceRect.bottom > results.height) results.height else faceRect.bottom
            Bitmap.createBitmap(results, x, y, w - x, h - y)
            // The host must be a BaseActivity for the loading dialog and the API client context.
            val baseActivity = activity as BaseActivity

            baseActivity.showLoadingDialog()
            // The request runs on the io scheduler, and results come back on the main thread, so
            // the callbacks can update views.
            upload = RetrofitClient.getInstance()
                .create(baseActivity.applicationContext, WepayApi::class.java)
                .authPerson(RequestBean.AuthPerson(Base64Encoder.encode(imageData)))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseConsumer<Beans.AuthUser> {
                    override fun accept(authUser: Beans.AuthUser) {
                        // Only when both status and authStatus equal "SUCCESS" does it proceed.
                        // Any other value, including null, leads to the error dialog.
                        if ("SUCCESS" == authUser.status && "SUCCESS" == authUser.authStatus) {
                            val walletPay: WalletPay = WalletPay.getInstance()
                            LogUtil.d("currentBusinessCode:$currentBusinessCode")
                            LogUtil.d("businessCode:$businessCode")

                            // The host intent must also carry a tokenId extra, or the !! here
                            // throws.
                            walletPay.validateAndQueryInfo(baseActivity.intent.getStringExtra("tokenId")!!, currentBusinessCode, businessCode)
                            baseActivity.finish()
                        } else {
                            // This re-enables retry and shows the server's cause with a single
                            // confirm button.
                            mButtonView?.isEnabled = true
                            baseActivity.hideLoadingDialog()
                            Alert2ChooseDialog().showMessage(
                                baseActivity,
                                authUser.cause,
                                "",
                                "确定"
                            )
                        }
                    }
                }, object : FailedFlowable(baseActivity) {
                    override fun accept(throwable: Throwable) {
                        // After the base failure handling runs, the button is re-enabled so
                        // another detection can be started.
                        super.accept(throwable)
                        mButtonView?.setEnabled(true)
                    }
                })
        }
    }

    /**
     * Scales the bitmap to a 265dp square, so a non-square source is stretched. It then keeps only
     * the pixels inside an inscribed circle and leaves the corners transparent.
     */
    fun toRoundBitmap(bitmap: Bitmap): Bitmap {
        //圆形图片宽高
        val width = DisplayUtils.dp2px(context, 265f)
        val height = width

        //构建一个bitmap
        val tmpBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // ARGB_8888 keeps an alpha channel, which the transparent area outside the circle needs.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        //new一个Canvas，在output上画图
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        //画一个圆作为遮罩
        canvas.drawCircle(width / 2f, width / 2f, DisplayUtils.dp2px(context, 265f) / 2f, paint)

        //设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
        paint.reset()
        // With SRC_IN, the next bitmap draw keeps only the pixels where the circle was already
        // painted.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        //将缩放后的图片画到圆形区域内
        canvas.drawBitmap(tmpBitmap, 0f, 0f, paint)
        return output
    }
}
