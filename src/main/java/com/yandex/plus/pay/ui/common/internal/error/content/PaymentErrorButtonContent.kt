/*
 * Label and click action for one button of a payment error, built by ErrorContentBuilder.
 */
package com.yandex.plus.pay.ui.common.internal.error.content

internal data class PaymentErrorButtonContent(
    val text: String,
    val clickAction: ClickAction,
) {
    enum class ClickAction {
        CLOSE,
        RETRY,
        CHANGE_PAYMENT_METHOD,
    }
}
