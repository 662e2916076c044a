/*
 * Enumerates three scaling modes, fit, fill and balanced; entries carry no values.
 */
package com.yandex.rtc.media.views

/**
 * Video rendering mode.
 */
enum class ScalingType {

    SCALE_ASPECT_FIT,

    SCALE_ASPECT_FILL,

    SCALE_ASPECT_BALANCED
}
