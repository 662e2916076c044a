/*
 * Lists sixteen named placeholder colors; entries carry no values, so only name and ordinal
 * identify them.
 */
package com.yandex.rtc.media.conference

enum class ColorPlaceholder(
) {
    YELLOW, ORANGE_LITE, ORANGE_MEDIUM, ORANGE_HARD, RED, PURPLE, VIOLET_LITE, VIOLET_HARD, BLUE_LITE, BLUE_HARD, TURQUOISE, GREEN_LITE, GREEN_MEDIUM, GREEN_HARD, WHITE, BLACK
}
