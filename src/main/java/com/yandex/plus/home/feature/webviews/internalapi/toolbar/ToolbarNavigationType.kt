/*
 * Two toolbar navigation styles: cross with arrow, or arrow only.
 */
package com.yandex.plus.home.feature.webviews.internalapi.toolbar

internal enum class ToolbarNavigationType {
    CROSS_AND_ARROW, ONLY_ARROW
}
