/*
 * Adapts HTTP results of a text group send to an ApiDataSource.ResultCallback. Errors, successes
 * and finish are passed to the wrapped callback, logged, and shown as toasts. The wrapped callback
 * may be null, in which case only logging and toasts happen.
 */
package app.chat.net

import com.oblaria.httpclient.model.BaseResp
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.base.Request

class TextSendCallback(private val callback: ApiDataSource.ResultCallback<String?>?) : StringCallback<String?>() {
    override fun uploadProgress(progress: Progress) {
        super.uploadProgress(progress)
        DebugLog.error("uploadProgress: " + progress)
    }

    override fun onStart(request: Request<BaseResp<String?>, out Request<*, *>>?) {
        super.onStart(request)
        DebugLog.error("群发助手发送文本信息...")
    }

    /**
     * onError and onSuccess do not call super. The wrapped callback runs first, so the loading
     * dialog is dismissed before the toast appears.
     */
    override fun onError(msg: String?) {
        callback?.onFailure(msg)
        DebugLog.error("群发助手发送文本信息 出错: $msg")
        ToastUtil.showError(msg)
    }

    override fun onFinish() {
        super.onFinish()
        if (callback != null) {
            // Forwards finish after both success and error, so the wrapped callback sees onFinish
            // in either case.
            callback.onFinish()
        }
    }

    override fun onSuccess(data: String?) {
        callback?.onSuccess(data)
        DebugLog.error("群发助手发送文本信息 完成: $data")
        ToastUtil.show("发送成功")
    }
}
