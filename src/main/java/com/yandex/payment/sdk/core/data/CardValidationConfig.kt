package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers (AdditionalSettings, createValidators): the card number and expiry
// checks the card form applies.
@Parcelize
data class CardValidationConfig(
    val cardBinConfig: CardBinValidationConfig,
    val expirationDateConfig: CardExpirationDateValidationConfig,
) : Parcelable {

    companion object {
        /**
         * No BIN ranges and no minimum expiry date.
         */
        @JvmStatic
        fun getDefault(): CardValidationConfig =
            CardValidationConfig(CardBinValidationConfig.EMPTY, CardExpirationDateValidationConfig.EMPTY)
    }
}
