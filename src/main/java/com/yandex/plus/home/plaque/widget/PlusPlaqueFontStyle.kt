/*
 * Two plaque font styles, each carrying a fixed integer androidValue.
 */
package com.yandex.plus.home.plaque.widget

enum class PlusPlaqueFontStyle(val androidValue: Int) {
    NORMAL(0),
    ITALIC(2),
}
