/*
 * Converts purchase types to payment-analytics types and subscription payment methods to purchase
 * types. Both are exhaustive when expressions, so a new enum constant must be handled here before
 * the code compiles.
 */
package com.yandex.plus.home.webview.bridge

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat

internal fun PurchaseType.toStatPurchaseType(): PlusPaymentStat.PurchaseType? = when (this) {
    PurchaseType.NATIVE -> PlusPaymentStat.PurchaseType.NATIVE
    PurchaseType.INAPP -> PlusPaymentStat.PurchaseType.INAPP
    PurchaseType.HOST -> PlusPaymentStat.PurchaseType.HOST
    // Both host variants collapse into the single analytics HOST value.
    PurchaseType.DEPRECATED_HOST -> PlusPaymentStat.PurchaseType.HOST
    PurchaseType.WEB -> PlusPaymentStat.PurchaseType.WEB
    // UNKNOWN has no analytics counterpart, so callers get null and must handle it.
    PurchaseType.UNKNOWN -> null
}

internal fun SubscriptionConfiguration.Subscription.PaymentMethod.fromPaymentMethod(): PurchaseType =
    when (this) {
        SubscriptionConfiguration.Subscription.PaymentMethod.NATIVE -> PurchaseType.NATIVE
        SubscriptionConfiguration.Subscription.PaymentMethod.IN_APP -> PurchaseType.INAPP
        // An unknown payment method stays UNKNOWN, which in turn maps to null in analytics.
        SubscriptionConfiguration.Subscription.PaymentMethod.UNKNOWN -> PurchaseType.UNKNOWN
    }
