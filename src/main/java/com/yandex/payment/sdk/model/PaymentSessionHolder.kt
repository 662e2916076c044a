/*
 * Builds an AttributedTextAdapter from the payer converted by toXplatPayer, the backend API and
 * the event reporter, and keeps it in a private field.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.utils.toXplatPayer
import com.yandex.xplat.payment.sdk.AttributedTextAdapter
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PaymentApi

class PaymentSessionHolder(private val payer: Payer, mobileBackendApi: PaymentApi, eventReporter: EventReporter) {
    private val paymentSession = AttributedTextAdapter(payer.toXplatPayer(), mobileBackendApi, eventReporter)
}
