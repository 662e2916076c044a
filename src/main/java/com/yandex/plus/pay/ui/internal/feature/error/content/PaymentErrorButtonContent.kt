/*
 * Pairs a button's label text with one of three actions for its click.
 */
package com.yandex.plus.pay.ui.internal.feature.error.content

public data class PaymentErrorButtonContent(
    val text: String,
    val clickAction: ClickAction,
) {
    public enum class ClickAction {
        CLOSE,
        RETRY,
        CHANGE_PAYMENT_METHOD
    }
}
