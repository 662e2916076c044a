package com.yandex.quark.utils

/**
 * Two-value enum, WIDTH or HEIGHT, with no fields.
 */
enum class DiameterSource {
    WIDTH, HEIGHT
}
