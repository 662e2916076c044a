/*
 * Two width modes for large screens: full screen width or a compact width.
 */
package com.yandex.payment.sdk.model.data

internal enum class WidthOnLargeScreen {
    FULL_SCREEN_WIDTH,
    COMPACT_WIDTH;
}
