package com.yandex.plus.pay.ui.core.mobile.haptic

/**
 * The touch feedback the payment screens give: a finished payment, a failed one, or a button
 * press.
 */
enum class HapticType {
    SUCCESS,
    ERROR,
    CLICK,
}
