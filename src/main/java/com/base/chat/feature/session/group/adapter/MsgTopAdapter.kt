/*
 * Binds each pinned message of a chat into a list row, choosing by message type which content
 * views show and what they hold. convert first resets the parts of a reused row that all types
 * share: index label, time, progress icon, audio block and delete checkbox. It then fills text,
 * link, video, image, file or audio content. Text and link rows write their expand or collapse
 * state back into the item, so a rebound row restores it. Other row state lives in the selectMode
 * flag and in the companion's showProgress and progress values, which every file row of every
 * instance reads.
 */
package com.base.chat.feature.session.group.adapter

import android.graphics.drawable.ClipDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.chat.widget.textview.TextViewExpandableAnimation
import com.oblaria.androidutils.widget.imageview.TmdImageView
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xtl.im2333.R
import java.util.Locale
import app.chat.net.AudioViewUtils
import app.chat.net.AudioPlayManager
import app.chat.net.JsonUtils
import app.chat.net.TimeUtil
import app.chat.net.makeGone
import app.chat.net.makeVisible

class MsgTopAdapter : BaseQuickAdapter<WxTopMsgGetResp.DataBean, BaseViewHolder>(R.layout.msg_top_dialog_item) {
    override fun convert(helper: BaseViewHolder?, item: WxTopMsgGetResp.DataBean?) {
        if (helper == null) return
        // Rows are numbered from 1 by layout position, e.g. the first row is labelled 1.
        helper.setText(R.id.tvIndex, "置顶消息 ${helper.layoutPosition + 1}")
        helper.setText(R.id.tvTime, TimeUtil.formatTime(item?.msgtime, "yyyy-MM-dd HH:mm"))
        // setGone with false sets the view to GONE, so the progress icon and audio block start
        // hidden and only the file and audio branches show them again.
        helper.setGone(R.id.ivIcon2,false)
        helper.setGone(R.id.chatTopAudio,false)
        val checkView = helper.getView<ImageView>(R.id.chatTopDeleteCheck)
        // Outside select mode the checkbox is hidden and its selection cleared, so a reused row
        // carries no old tick; in select mode it keeps its current state.
        if(checkView != null) {
            if (selectMode) {
                checkView.makeVisible()
            } else {
                checkView.makeGone()
            }
            if (!selectMode) {
                checkView.isSelected = false
            }
        }
        // For a null item or an unmatched type, the content views keep whatever this row's
        // previous binding left, apart from the resets above.
        if (item != null) when (item.msgtype) {
            WxTopMsgGetResp.TOP_MSG_TYPE_TEXT -> {

                // GONE here removes the image view's space, while the audio branch's
                // setVisible(false) only makes it invisible.
                helper.setGone(R.id.ivMsg, false)
                val viewById = helper.getView<TextViewExpandableAnimation>(R.id.tvContent)
                viewById?.let {
                    it.setText(item.msgcontent)
                    it.setShrinkState(item.isShrink)

                    // The listener captures this item, so toggling the view updates the isShrink
                    // value read on the next bind.
                    it.setOnStateChangeListener(object : TextViewExpandableAnimation.OnStateChangeListener {
                        override fun onStateChange(isShrink: Boolean) {
                            item.isShrink = isShrink

                        }
                    })
                }
            }
            WxTopMsgGetResp.TOP_MSG_TYPE_LINK -> {

                helper.setGone(R.id.ivMsg, false)
                val viewById = helper.getView<TextViewExpandableAnimation>(R.id.tvContent)
                viewById?.let {
                    it.setText(item.msgcontent)
                    it.setShrinkState(item.isShrink)

                    it.setOnStateChangeListener(object : TextViewExpandableAnimation.OnStateChangeListener {
                        override fun onStateChange(isShrink: Boolean) {
                            item.isShrink = isShrink
                        }
                    })
                }
            }
            WxTopMsgGetResp.TOP_MSG_TYPE_VIDEO -> {
                helper.setVisible(R.id.ivMsg, true)
                val viewById = helper.getView<TextViewExpandableAnimation>(R.id.tvContent)
                viewById?.let {
                    it.setText("视频")

                    // Media rows force the collapsed state and clear the listener, so a listener
                    // left by a text row on this reused view cannot change another item's
                    // isShrink.
                    it.setShrinkState(true)

                    it.setOnStateChangeListener(null)
                }
                // If msgcontent fails to parse, the exception is dropped and no cover is loaded.
                try {
                    val fromJson =
                        JsonUtils.fromJson(item.msgcontent, InnerMsgVideo::class.java)
                    val coverView = helper.getView<TmdImageView>(R.id.ivMsg)
                    coverView.loadImage(
                        fromJson.coverurl
                    )
                } catch (e: Exception) {

                }

            }
            WxTopMsgGetResp.TOP_MSG_TYPE_IMAGE -> {
                helper.setVisible(R.id.ivMsg, true)
                val viewById = helper.getView<TextViewExpandableAnimation>(R.id.tvContent)
                viewById?.let {
                    it.setText("图片")

                    it.setShrinkState(true)
                    it.setOnStateChangeListener(null)
                }
                try {
                    val fromJson =
                        JsonUtils.fromJson(item.msgcontent, InnerMsgImage::class.java)
                    helper.getView<TmdImageView>(R.id.ivMsg).loadImage(
                        fromJson.coverurl
                    )
                } catch (e: Exception) {


                }
            }
            WxTopMsgGetResp.TOP_MSG_TYPE_FILE -> {
                try {
                    helper.setVisible(R.id.ivMsg, true)
                    // File rows show a fixed file icon, and the text view shows the parsed file
                    // name.
                    helper.setImageResource(R.id.ivMsg, R.drawable.icon_chat_file)

                    val fromJson =
                        JsonUtils.fromJson(item.msgcontent, InnerMsgFile::class.java)

                    val viewById = helper.getView<TextViewExpandableAnimation>(R.id.tvContent)
                    viewById?.let {
                        it.setText(fromJson?.filename)
                        it.setShrinkState(true)
                        it.setOnStateChangeListener(null)
                    }
                    val progressIcon = helper.getView<ImageView>(R.id.ivIcon2)
                    // Progress comes from the companion, so every file row drawn while
                    // showProgress is true shows the same value.
                    if (showProgress) {
                        helper.setVisible(R.id.ivIcon2, true)
                        // If the icon's drawable is not a ClipDrawable, the cast throws and the
                        // catch below logs it.
                        val drawable = progressIcon.drawable as ClipDrawable
                        // ClipDrawable levels run from 0 to 10000, and the visible part shrinks as
                        // the level falls; progress 0.25 gives 10000 × 0.75 = 7500.
                        val level = (10000 * (1 - progress )).toInt()
                        drawable?.level = level
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO -> {
                helper.setVisible(R.id.ivMsg, false)
                helper.setVisible(R.id.chatTopAudio, true)
                val viewById = helper.getView<TextViewExpandableAnimation>(R.id.tvContent)
                viewById?.let {
                    it.setText("语音消息")

                    it.setShrinkState(true)

                    it.setOnStateChangeListener(null)
                }
                try {
                    val fromJson =
                        JsonUtils.fromJson(item.msgcontent, InnerMsgAudio::class.java)
                    // The seconds get two apostrophes, e.g. 12 is shown as 12''.
                    val audioText: String =
                        String.format(Locale.getDefault(), "%d''", fromJson.seconds)
                    helper.setText(R.id.durationTextView, audioText)
                    val imageView = helper.getView<TmdImageView>(R.id.audioImageView)
                    val audio = helper.getView<LinearLayout>(R.id.chatTopAudio)
                    // The width of the audio block is set from the clip length in seconds.
                    AudioViewUtils.setAudioWidth(
                        audio,
                        fromJson.seconds
                    )
                    // Registers a callback for this row's icon under the message id as a string.
                    AudioPlayManager.getInstance()
                        .bindListener(
                            AudioPlayCallback(
                                imageView
                            ),
                            item.id.toString()
                        )
                } catch (e: Exception) {

                }
            }

        }
    }

    companion object {

        /**
         * Shared by all instances and rows, and read only in the file branch.
         */
        var showProgress: Boolean = false
        /**
         * Meant as a fraction from 0 to 1; values outside that range give levels beyond 0 to
         * 10000.
         */
        var progress: Float = 0f

    }

    /**
     * Starts or stops the voice animation on the bound icon when playback starts or stops; with a
     * null view both calls do nothing.
     */
    class AudioPlayCallback(private val view: TmdImageView?)  :
        AudioPlayManager.PlayListener {


        override fun onPlayStart() {
            view?.setVoiceAnimating(
                R.drawable.audio_voice,
                true
            )
        }

        override fun onPlayStop() {
            view?.setVoiceAnimating(
                R.drawable.audio_voice,
                false
            )
        }

    }
    /**
     * Read only during binding, so a change appears only after the rows are bound again.
     */
    var selectMode :Boolean = false
}
