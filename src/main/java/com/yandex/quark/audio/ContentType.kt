package com.yandex.quark.audio

/**
 * Type of data handled by audio subsystem.
 *
 * Related to [UsageType].
 */
enum class ContentType {
    /**
     * UNKNOWN applies when the content is neither speech nor music.
     */
    SPEECH,
    MUSIC,
    UNKNOWN
}
