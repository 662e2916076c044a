/*
 * Answers whether the speech content type is on by asking the flags manager for
 * AUDIO_CONTENT_TYPE_SPEECH at every call.
 */
package app.playback2

import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class SpeechToggle @Inject constructor(
    private val featureToggles: FlagsManager,
) {

    fun isSpeechEnabled(): Boolean {
        return featureToggles.isEnabled(FlagsManager.Flag.AUDIO_CONTENT_TYPE_SPEECH)
    }
}
