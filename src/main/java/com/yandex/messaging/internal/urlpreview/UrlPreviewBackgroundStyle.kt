package com.yandex.messaging.internal.urlpreview

/**
 * How a link preview's background is rounded: only its lower corners (under message text) or all
 * four.
 */
enum class UrlPreviewBackgroundStyle {
    LowHalfCorners,
    FullCornered,
}
