package com.base.chat.feature.home.groupsend.adapter

import app.chat.net.AudioPlayer
import com.oblaria.androidutils.widget.imageview.TmdImageView
import com.xtl.im2333.R

/**
 * Animates the voice icon while a clip plays and stops it when playback ends. A null view is
 * ignored.
 */
class AudioVoiceCallback constructor(private val view: TmdImageView?) : AudioPlayer.Callback {

    override fun onPlayStart() {
        view?.animateDrawable(R.drawable.audio_voice, true)
    }

    override fun onPlayStop() {
        view?.animateDrawable(R.drawable.audio_voice, false)
    }
}
