/*
 * Enumerates the two card input modes, exposed through CardInput.mode.
 */
package com.yandex.payment.sdk.ui

public enum class CardInputMode {
    BindOnly,
    PayAndBind,
}
