package com.yandex.payment.sdk.core.data

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers (XplatModelMapper.toPaymentSettings, the price formatting): a
// payment's amount, currency and terms as the SDK's screens show them.
@Parcelize
data class PaymentSettings(
    val amount: String,
    val currency: String,
    val licenseAgreementUri: Uri?,
    val acquirer: Acquirer?,
    val environment: String,
    val merchantInfo: MerchantInfo?,
    val payMethodMarkup: PaymethodMarkup?,
    val formUrl: String?,
    val paymentOptionInfo: String?,
) : Parcelable
