/*
 * Carries a purchase token and an email, plus optional extra data.
 */
package com.yandex.xplat.payment.sdk

internal class PurchaseRequest(
    val purchaseToken: String,
    val email: String,
    val extraData: String?,
)
