/*
 * Chooses the audio content type reported to the player: SPEECH while the speech flag is on, MUSIC
 * otherwise.
 */
package app.playback2

import com.lanvivan.core.player.AudioContentType
import app.player2.ContentTypeProvider
import javax.inject.Inject

class AudioContentTypeProvider @Inject constructor(
    private val audioContentTypeSpeechToggle: SpeechToggle,
) : ContentTypeProvider {

    override fun getContentType(): AudioContentType {
        return if (audioContentTypeSpeechToggle.isSpeechEnabled()) {
            AudioContentType.SPEECH
        } else {
            AudioContentType.MUSIC
        }
    }
}
