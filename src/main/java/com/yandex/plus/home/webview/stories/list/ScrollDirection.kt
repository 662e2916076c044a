/*
 * The direction in which the story list scrolls horizontally, one value for each way.
 */
package com.yandex.plus.home.webview.stories.list

internal enum class ScrollDirection {
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT
}
