/*
 * Holds which payment options a caller allows, as read-only flags plus a list of bank card types,
 * and renders them all as one log line.
 */
package com.yandex.xplat.payment.sdk

open class AvailablePaymentMethods (
    val isStoredCardAvailable: Boolean = true,
    val isApplePayAvailable: Boolean = true,
    val isGooglePayAvailable: Boolean = true,
    val isSbpAvailable: Boolean = true,
    val isNewSbpTokenAvailable: Boolean = true,
    val isSbpTokensAvailable: Boolean = true,
    val isYandexBankAccountAvailable: Boolean = true,
    val availableYaBankCardTypes: List<YaBankCardType> = mutableListOf<YaBankCardType>(
        YaBankCardType.YANDEX_BANK_PLUS_CARD,
        YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD,
        YaBankCardType.YANDEX_BANK_PRO_CARD
    )
) {

    open fun toLogString(): String {
        return "{ isStoredCardAvailable: $isStoredCardAvailable, isApplePayAvailable: $isApplePayAvailable," +
                " isGooglePayAvailable: $isGooglePayAvailable, isSBPAvailable: $isSbpAvailable, isNewSbpTokenAvailable: $isNewSbpTokenAvailable," +
                " isSBPTokensAvailable: $isSbpTokensAvailable, isYandexBankAccountAvailable: $isYandexBankAccountAvailable ," +
                " isSplitAvailable: $availableYaBankCardTypes }"
    }
}
