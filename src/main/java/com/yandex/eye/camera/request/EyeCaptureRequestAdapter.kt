/*
 * Abstracts setting a capture request's intent, chosen from a fixed set of uses ranging from
 * preview to motion tracking.
 */
package com.yandex.eye.camera.request

interface EyeCaptureRequestAdapter {
    fun setCaptureIntent(intent: CaptureIntent)

    enum class CaptureIntent {
        CUSTOM,
        PREVIEW,
        STILL_CAPTURE,
        VIDEO_RECORD,
        VIDEO_SNAPSHOT,
        ZERO_SHUTTER_LAG,
        MANUAL,
        MOTION_TRACKING
    }
}
