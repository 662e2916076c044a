package com.yandex.quark.audio

/**
 * Defines the purpose of an audio playback.
 */
enum class UsageType {
    /**
     * Audio playback that is intended for entertainment purposes. If playback audio intended for
     * user interaction use [UsageType.ASSISTANT] instead.
     */
    MEDIA,

    /**
     * Audio playback that is intended for owner-device interactive communication
     * (request-response).
     */
    ASSISTANT,

    /**
     * Communication audio to share with request recipient (peer to peer AEC + NS + other possible
     * transformations)
     */
    VOICE_COMMUNICATION
}
