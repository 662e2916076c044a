/*
 * Keeps a flag of whether audio focus is held, updated by a focus-change listener: a permanent
 * loss clears it and a gain sets it. Transient losses and ducking match neither branch and leave
 * the flag as it was.
 */
package audio.playback

import android.content.Context
import android.media.AudioManager
import app.meetings.chat.OngoingMeetingChatController
import javax.inject.Inject

class AudioFocusManager @Inject constructor(
    private val context: Context,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> onFocusLost()
            AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
        }
    }

    private var hasFocus = false

    private fun onFocusGained() {
        hasFocus = true
    }

    private fun onFocusLost() {
        hasFocus = false
    }
}
