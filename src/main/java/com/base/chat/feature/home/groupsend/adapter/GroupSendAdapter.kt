/*
 * Binds each row of the group-send history list. Each message's contenttype selects one of three
 * content views: text, a shared image view for a file icon or media cover, or an audio bubble. The
 * other two are hidden. Audio, video and image content is parsed from JSON, and then recipient
 * count, time and names are filled in. Audio rows register an AudioVoiceCallback with
 * AudioPlayManager under the message id, so playback of that message animates this row's icon.
 */
package com.base.chat.feature.home.groupsend.adapter

import android.widget.LinearLayout
import android.widget.TextView
import app.chat.net.AudioViewUtils
import app.chat.net.AudioPlayManager
import app.chat.net.JsonUtils
import app.chat.net.MsgTextRenderer
import com.oblaria.androidutils.widget.imageview.TmdImageView
import com.oblaria.httpclient.model.request.GroupSendReq
import com.oblaria.httpclient.model.response.GroupSendListResp
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xtl.im2333.R
import java.util.Locale

class GroupSendAdapter : BaseQuickAdapter<GroupSendListResp.GroupSendMsg, BaseViewHolder>(R.layout.group_send_list_item) {
    override fun convert(helper: BaseViewHolder?, item: GroupSendListResp.GroupSendMsg?) {
        // A null holder leaves nothing to bind. A null item still goes on and ends with 0
        // recipients and null time and names.
        helper?:return
        // Clicks on the resend text and the delete icon go to BaseQuickAdapter's item child click
        // listener, so the screen that owns the adapter handles them.
        helper.addOnClickListener(R.id.groupSendAgainTv)
        helper.addOnClickListener(R.id.groupSendDeleteIv)
        //根据内容类型显示对应的View
        if (item?.contenttype == GroupSendReq.CONTENT_TYPE_TEXT) {
            //文本类型
            helper.setGone(R.id.groupSendContentTextTv, true)
            // Rows are recycled, so each branch sets all three visibilities rather than relying on
            // the row's earlier state.
            helper.setGone(R.id.groupSendContentOtherIv, false)
            helper.setGone(R.id.groupSendContentAudio, false)
            val textView = helper.getView<TextView>(R.id.groupSendContentTextTv)
            textView?.let {
                MsgTextRenderer.render(it, item?.content, 0)
            }
        } else if (item?.contenttype == GroupSendReq.CONTENT_TYPE_FILE) {
            //文件类型
            helper.setGone(R.id.groupSendContentTextTv, false)
            helper.setGone(R.id.groupSendContentOtherIv, true)
            helper.setGone(R.id.groupSendContentAudio, false)
            val imageView = helper.getView<TmdImageView>(R.id.groupSendContentOtherIv)
            // File messages show a fixed icon; their content is not parsed.
            imageView?.setImageResource(R.drawable.icon_chat_file)
        } else if (item?.contenttype == GroupSendReq.CONTENT_TYPE_AUDIO) {
            //语音类型
            helper.setGone(R.id.groupSendContentTextTv, false)
            helper.setGone(R.id.groupSendContentOtherIv, false)
            helper.setGone(R.id.groupSendContentAudio, true)
            try {
                val msgAudio = JsonUtils.fromJson(item?.content, InnerMsgAudio::class.java)
                // The duration is the seconds followed by two apostrophes, e.g. 12 gives 12''.
                val text = String.format(Locale.getDefault(), "%d''", msgAudio.seconds)
                helper.setText(R.id.durationTextView, text)
                val view = helper.getView<TmdImageView>(R.id.audioImageView)
                //设置气泡宽度
                val audioBubble = helper.getView<LinearLayout>(R.id.groupSendContentAudio)
                // The bubble width follows the clip length.
                AudioViewUtils.setAudioWidth(audioBubble, msgAudio.seconds)
                // Keyed by the message id as a string, so AudioPlayManager can route start and
                // stop for this message to this row's audioImageView.
                AudioPlayManager.getInstance().bindListener(AudioVoiceCallback(view), item?.id.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item?.contenttype == GroupSendReq.CONTENT_TYPE_VIDEO) {
            //视频类型
            helper.setGone(R.id.groupSendContentTextTv, false)
            helper.setGone(R.id.groupSendContentOtherIv, true)
            helper.setGone(R.id.groupSendContentAudio, false)
            try {
                val msgVideo = JsonUtils.fromJson(item?.content, InnerMsgVideo::class.java)
                val view = helper.getView<TmdImageView>(R.id.groupSendContentOtherIv)
                // Video rows reuse the file icon's image view to show the parsed cover.
                view?.loadImage(msgVideo.coverurl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (item?.contenttype == GroupSendReq.CONTENT_TYPE_IMG) {
            //图片类型
            helper.setGone(R.id.groupSendContentTextTv, false)
            helper.setGone(R.id.groupSendContentOtherIv, true)
            helper.setGone(R.id.groupSendContentAudio, false)
            try {
                val msgImage = JsonUtils.fromJson(item?.content, InnerMsgImage::class.java)
                val view = helper.getView<TmdImageView>(R.id.groupSendContentOtherIv)
                // Image rows load InnerMsgImage's coverurl into that same shared view.
                view?.loadImage(msgImage.coverurl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //收件人数量
        helper.setText(R.id.groupSendNumTv, "${item?.uids?.split(",")?.size ?: 0}个接收方：")
        //发送时间
        helper.setText(R.id.groupSendTimeTv, item?.createtime)
        //收件人名称
        helper.setText(R.id.groupSendNamesTv, item?.nicks)
    }


}
