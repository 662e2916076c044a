/*
 * Keeps a payer, a payment API and an event reporter as private values; the class declares no
 * methods.
 */
package com.yandex.xplat.payment.sdk

open class PaymentFlow(
    private val payer: com.yandex.xplat.payment.sdk.Owner,
    private val mobileBackendAPI: com.yandex.xplat.payment.sdk.PaymentApi,
    private val eventReporter: com.yandex.xplat.payment.sdk.EventReporter
) {

}
