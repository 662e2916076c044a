/*
 * Five named font weights for a plaque, with no numeric values.
 */
package com.yandex.plus.home.plaque.widget

enum class PlusPlaqueFontWeight {
    REGULAR,
    LIGHT,
    MEDIUM,
    BOLD,
    HEAVY,
}
