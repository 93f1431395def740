/*
 * Shows a settings screen with the signed-in user's nickname and id, the device's manufacturer,
 * model and system version, the app's name and version, and the device's public IP. onCreate fills
 * every view once and gives the nickname, id and public-IP rows a handler that copies the row's
 * current text to the clipboard and shows a toast. The public IP is first requested from a JSON
 * service and parsed into IpCn. If that request fails, loadIp tries a fixed list of plain-text
 * services in order until one succeeds or the list runs out.
 */
package com.base.chat.feature.settings.ip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.chat.net.AppUtils
import app.chat.net.BaseBindingActivity
import app.chat.net.ClickCallback
import app.chat.net.ClipboardUtils
import app.chat.net.DebugLog
import app.chat.net.DeviceUtils
import app.chat.net.StringResponseCallback
import app.chat.net.DownloadResponse
import app.chat.net.Downloader
import app.chat.net.IpSystemActivityBinding
import app.chat.net.JsonUtils
import app.chat.net.ToastUtil
import app.chat.net.UserInfo
import com.base.chat.feature.settings.ip.entity.IpCn
import com.xtl.im2333.R
import java.util.Locale

class IPAndSystemActivity : BaseBindingActivity<IpSystemActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.ip_system_activity
    }

    /**
     * start launches this screen from any Context and passes no extras.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IPAndSystemActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.title = "IP 和 系统信息"
        binding.userNickTv.text = UserInfo.nickname()
        binding.userNickLayout.setOnClickListener(object : ClickCallback() {
            override fun onViewClick(view: View?) {
                ClipboardUtils.copy(binding.userNickTv.text)
                ToastUtil.show("复制 ${binding.userNickTv.text} 成功")
            }
        })
        binding.userIdTv.text = UserInfo.userId().toString()
        binding.userIdLayout.setOnClickListener(object : ClickCallback() {
            override fun onViewClick(view: View?) {
                ClipboardUtils.copy(binding.userIdTv.text)
                ToastUtil.show("复制 ${binding.userIdTv.text} 成功")
            }
        })
        binding.ipSystemManufacturerTv.text = DeviceUtils.manufacturer()
        binding.ipSystemModelTv.text = DeviceUtils.model()
        binding.ipSystemVersionNameTv.text = DeviceUtils.versionName()
        binding.ipSystemVersionCodeTv.text = DeviceUtils.versionCode().toString()
        binding.appNameTv.text = AppUtils.appName()
        // Puts "v " before the app's version name, so "1.2.0" is shown as "v 1.2.0".
        binding.appVersionNameTv.text = String.format(Locale.getDefault(), "v %s", AppUtils.versionName())
        binding.appVersionCodeTv.text = AppUtils.versionCode().toString()
        // The lookup starts here, but the IP row's text is set only in the loadIpCn or loadIp
        // success callbacks, so a copy made before then copies whatever text the row already held.
        loadIpCn()
        binding.userOutIpLayout.setOnClickListener(object : ClickCallback() {
            override fun onViewClick(view: View?) {
                ClipboardUtils.copy(binding.userOutIpTv.text)
                ToastUtil.show("复制 ${binding.userOutIpTv.text} 成功")
            }
        })
    }
    fun loadIpCn() {
        Downloader.get("https://ip.cn/api/index?ip=&type=0").execute(object : StringResponseCallback() {
            override fun onSuccess(response: DownloadResponse<String?>?) {
                val ipCn = JsonUtils.fromJson(response?.body, IpCn::class.java)
                // Shows the address and then the ip, separated by a space; a null field is shown
                // as the text "null" by the string template.
                binding.userOutIpTv.text = "${ipCn.address} ${ipCn.ip}"
            }

            override fun onError(response: DownloadResponse<String?>?) {
                // fall back to the plain-text IP services
                loadIp()
            }
        })
    }
    /**
     * Counts failures across loadIp callbacks and is not reset anywhere in this class; each error
     * adds one and retries the service at that position.
     */
    var retryIndex = 0
    private val ipServices = arrayOf(
        "https://icanhazip.com/",
        "https://ipecho.net/plain",
        "https://ipinfo.io/ip"
    )
    /**
     * Example: if all three services fail, retryIndex goes 1, 2, 3, and the size check then
     * returns because 3 >= 3, leaving the IP text unchanged.
     */
    fun loadIp(index: Int = 0) {
        if (index >= ipServices.size) return
        val url = ipServices[index]
        Downloader.get(url).execute(object : StringResponseCallback() {
            override fun onSuccess(response: DownloadResponse<String?>?) {
                DebugLog.info("index $index   $url ----> ${response?.body}")
                // A null body is shown as the text "null", because toString is called on a
                // nullable value.
                binding.userOutIpTv.text = response?.body.toString()
            }

            override fun onError(response: DownloadResponse<String?>?) {
                retryIndex++
                loadIp(retryIndex)
            }
        })
    }
}
