/*
 * Ties audio playback to a voice icon, turning the icon's voice animation on when playback starts
 * and off when it stops.
 */
package com.base.chat.feature.home.groupsend

import com.oblaria.androidutils.widget.imageview.TmdImageView
import app.chat.net.AudioPlayManager
import com.xtl.im2333.R

internal class AudioCallback(private val view: TmdImageView) : AudioPlayManager.PlayListener {
    override fun onPlayStart() {
        view.setVoiceAnimating(R.drawable.audio_voice, true)
    }

    override fun onPlayStop() {
        view.setVoiceAnimating(R.drawable.audio_voice, false)
    }
}
