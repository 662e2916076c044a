/*
 * Maps a payment option id to its display string from PaymentOptionStrings for the known ids, and
 * returns any other id unchanged.
 */
package com.yandex.xplat.payment.sdk

class PaymentOptionResolver(
    private val paymentOptionId: String
) {
    fun resolve(): String {
        // challengePollingId and splitId have no branch here, so they come back as the raw id.
        return when (paymentOptionId) {
            AuthorDecoration.newCardId -> PaymentOptionStrings.newCard()
            AuthorDecoration.sbpId -> PaymentOptionStrings.sbp()
            AuthorDecoration.googlePayId -> PaymentOptionStrings.googlePay()
            AuthorDecoration.cashId -> PaymentOptionStrings.cash()
            AuthorDecoration.applePayId -> PaymentOptionStrings.applePay()
            AuthorDecoration.newSbpTokenId -> PaymentOptionStrings.newSbpToken()
            else -> this.paymentOptionId
        }
    }
}
