package com.yandex.rtc.media.conference

/**
 * DESKTOP covers screen sharing.
 */
enum class VideoSource {

    /**
     * Streams from Camera
     */
    CAMERA,

    /**
     * Streams video from SCREEN_SHARING / DESKTOP
     */
    DESKTOP,
}
