/*
 * The toolbar navigation style: a cross with an arrow, or the arrow alone.
 */
package com.yandex.plus.home.webview.toolbar

public enum class ToolbarNavigationType {
    CROSS_AND_ARROW,
    ONLY_ARROW
}
