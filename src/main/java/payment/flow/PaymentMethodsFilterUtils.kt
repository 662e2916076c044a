package payment.flow

import com.yandex.payment.sdk.core.data.PaymentMethodsFilter

/**
 * tokenizeEnabled can only switch the SBP token flags on, never off; other fields are copied as
 * is.
 */
internal fun PaymentMethodsFilter.withOverrides(tokenizeEnabled: Boolean) : PaymentMethodsFilter =
    PaymentMethodsFilter(
        this.isStoredCardAvailable,
        this.isGooglePayAvailable,
        this.isSbpAvailable,
        this.isYandexBankAccountAvailable,
        this.isNewSbpTokenAvailable || tokenizeEnabled,
        this.isSbpTokensAvailable || tokenizeEnabled,
        this.allowedYaBankCardTypes,
    )
