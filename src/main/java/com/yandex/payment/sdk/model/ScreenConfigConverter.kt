/*
 * Copies a ScreenConfig into a PaymentPresenter.
 */
package com.yandex.payment.sdk.model

import presenter.PaymentPresenter

fun ScreenConfig.convert(): PaymentPresenter {
    // Arguments are positional, so this order must match PaymentPresenter's parameters. Note that
    // iconRes comes before the four texts here.
    return PaymentPresenter(
        paymentMethodTitleRes,
        paymentMethodSubtitleRes,
        successTitleRes,
        successSubtitleRes,
        loadingTitleRes,
        errorTitleRes,
        bindSuccessTitleRes,
        loadingSubtitleRes,
        errorSubtitleRes,
        bindSbpTokenRes,
        unbindSuccessTitleRes,
        bindSuccessSubtitleRes,
        unbindSuccessSubtitleRes,
        unbindErrorRes,
        unbindErrorSubtitleRes,
        creditRejectedRes,
        iconRes,
        payTitle,
        payTitleText,
        payButtonText,
        successButtonText
    )
}
