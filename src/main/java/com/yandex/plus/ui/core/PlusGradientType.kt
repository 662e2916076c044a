/*
 * Lists the gradient kinds: default, badge and button.
 */
package com.yandex.plus.ui.core

internal enum class PlusGradientType {

    DEFAULT,
    BADGE,
    BUTTON,
}
