/*
 * The raw result code and returned intent, kept as given without interpretation.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.content.Intent

data class PaymentActivityResult(
    val resultCode: Int,
    val intent: Intent?,
)
