package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers (withOverrides, toXplatPaymentMethodsFilter, the launchers): which
// kinds of payment method the SDK's screens may offer. The SBP token kinds stay off unless a
// caller turns them on (withOverrides only ever switches them on).
@Parcelize
data class PaymentMethodsFilter(
    val isStoredCardAvailable: Boolean = true,
    val isGooglePayAvailable: Boolean = true,
    val isSbpAvailable: Boolean = true,
    val isYandexBankAccountAvailable: Boolean = true,
    val isNewSbpTokenAvailable: Boolean = false,
    val isSbpTokensAvailable: Boolean = false,
    val allowedYaBankCardTypes: List<YaBankCardType> = emptyList(),
) : Parcelable
