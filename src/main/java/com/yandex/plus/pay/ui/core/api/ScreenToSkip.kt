/*
 * Result screens that a payment configuration can list in its screensToSkip set.
 */
package com.yandex.plus.pay.ui.core.api

public enum class ScreenToSkip {
    SUCCESS,
    ERROR
}
