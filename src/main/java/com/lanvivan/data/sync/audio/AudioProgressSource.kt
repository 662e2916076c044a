/*
 * Declares seven constants that tag where an audio progress value came from.
 */
package com.lanvivan.data.sync.audio

enum class AudioProgressSource {
    LOCAL_CONSUMPTION,
    SYNC,
    CARD,
    TEXT_TO_AUDIO_SYNC,
    MELDEDOR,
    REMOTE_GQL,
    LOCAL_GQL
}
