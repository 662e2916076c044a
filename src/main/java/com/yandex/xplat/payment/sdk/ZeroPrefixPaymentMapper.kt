/*
 * Maps a card BIN field to an SBP token payment method when the field's value begins with 0, and
 * returns null otherwise.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.XPlatStringCommon

internal open class ZeroPrefixPaymentMapper : BaseValidator() {
    override fun map(paymentData: PaymentDataFactory): ValueHolder? {
        // The cast requires the caller to pass a CardBinField. Any other type throws
        // ClassCastException.
        return mapField(paymentData as CardBinField)
    }

    // A non-empty value starting with "0" selects the SBP token method.
    open fun mapField(field: CardBinField): ValueHolder? {
        // Checking for empty text first means substr is never called on an empty value. For
        // example, "0412" gives SbpTokenPaymentMethod, while "4412" and "" give null.
        if (field.value != "" && XPlatStringCommon.substr(field.value, 0, 1) == "0") {
            return SbpTokenPaymentMethod()
        }
        return null
    }
}
