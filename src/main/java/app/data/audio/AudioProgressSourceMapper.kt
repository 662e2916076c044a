/*
 * Converts AudioProgressSource constants to and from lowercase string codes, one code per
 * constant, so fromValue(toValue(s)) gives back s for every constant.
 */
package app.data.audio

import com.lanvivan.data.sync.audio.AudioProgressSource

class AudioProgressSourceMapper {
    /**
     * Matching is exact and case-sensitive; any other string throws IllegalArgumentException with
     * the value in the message.
     */
    fun fromValue(value: String): AudioProgressSource {
        return when (value) {
            "local_consumption" -> AudioProgressSource.LOCAL_CONSUMPTION
            "remote_gql" -> AudioProgressSource.REMOTE_GQL
            "sync" -> AudioProgressSource.SYNC
            "card" -> AudioProgressSource.CARD
            "text_to_audio_sync" -> AudioProgressSource.TEXT_TO_AUDIO_SYNC
            "meldedor" -> AudioProgressSource.MELDEDOR
            "local_gql" -> AudioProgressSource.LOCAL_GQL
            else -> throw IllegalArgumentException("Unknown progress source value '$value'")
        }
    }

    fun toValue(source: AudioProgressSource): String {
        // With no else branch, a new AudioProgressSource constant stops this compiling until it
        // gets a code here, but fromValue must be given the matching case by hand.
        return when (source) {
            AudioProgressSource.LOCAL_CONSUMPTION -> "local_consumption"
            AudioProgressSource.REMOTE_GQL -> "remote_gql"
            AudioProgressSource.SYNC -> "sync"
            AudioProgressSource.CARD -> "card"
            AudioProgressSource.TEXT_TO_AUDIO_SYNC -> "text_to_audio_sync"
            AudioProgressSource.MELDEDOR -> "meldedor"
            AudioProgressSource.LOCAL_GQL -> "local_gql"
        }
    }
}
