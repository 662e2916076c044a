package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers (toPaymentMethod, AdditionalSettings): a card the host app keeps
// outside the payment back-end, shown among the payment methods by its number.
@Parcelize
data class BrowserCard(val number: String) : Parcelable
