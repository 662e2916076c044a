package com.yandex.quark.utils.extension

/**
 * Private, so usable only within this file.
 */
private enum class EffectiveLayoutDirection {
    LTR,
    RTL
}
