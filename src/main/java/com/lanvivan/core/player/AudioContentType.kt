/*
 * Maps the speech and music choices to AudioAttributes content-type constants.
 */
package com.lanvivan.core.player

import android.media.AudioAttributes

public enum class AudioContentType(public val attributeValue: Int) {
    SPEECH(AudioAttributes.CONTENT_TYPE_SPEECH),
    MUSIC(AudioAttributes.CONTENT_TYPE_MUSIC)
}
