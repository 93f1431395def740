/*
 * Drives the audio_voice animation on a TmdImageView from playback events: start turns it on and
 * stop turns it off. A null view is ignored.
 */
package com.base.chat.feature.home.groupsend.adapter

import app.chat.net.AudioPlayManager
import com.oblaria.androidutils.widget.imageview.TmdImageView
import com.xtl.im2333.R

class AudioVoiceCallback constructor(private val view: TmdImageView?) : AudioPlayManager.PlayListener {

    override fun onPlayStart() {
        view?.setVoiceAnimating(R.drawable.audio_voice, true)
    }

    override fun onPlayStop() {
        view?.setVoiceAnimating(R.drawable.audio_voice, false)
    }
}
