/*
 * Holds the string ids of payment options, such as a new card, SBP, cash or a wallet, which
 * PaymentOptionResolver matches ids against.
 */
package com.yandex.xplat.payment.sdk

class AuthorDecoration {

    companion object {

        const val applePayId = "APPLE_PAY"
        const val googlePayId = "GOOGLE_PAY"
        const val sbpId = "SBP_ID"
        const val newSbpTokenId = "NEW_SBP_TOKEN_ID"
        const val newCardId = "NEW_CARD"
        const val cashId = "CASH"
        const val challengePollingId = "CHALLENGE_POLLING_ID"
        const val splitId = "SPLIT_ID"
    }
}
