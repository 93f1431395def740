package com.base.chat.feature.home.groupsend

import com.oblaria.androidutils.widget.imageview.TmdImageView
import app.chat.net.AudioPlayer

/**
 * Shows the same voice drawable with its animation flag on while playing and off when stopped.
 */
internal class AudioCallback(private val view: TmdImageView) : AudioPlayer.Callback {
    override fun onPlayStart() {
        view.showDrawable(com.xtl.im2333.R.drawable.audio_voice, true)
    }

    override fun onPlayStop() {
        view.showDrawable(com.xtl.im2333.R.drawable.audio_voice, false)
    }
}
