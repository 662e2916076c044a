/*
 * Maps each SubscriptionException subtype to the matching SubscriptionInfoError, passing along the
 * caller's texts, targetId and paymentMethod. NoOffersByVendor also passes its vendorType and
 * offersIds. The when covers the sealed class exhaustively, so adding a subtype fails compilation
 * until it is mapped here.
 */
package app.subscription.error

import com.yandex.plus.home.subscription.common.SubscriptionInfoError

fun SubscriptionException.toSubscriptionInfoError(
    title: String?,
    description: String?,
    footer: String?,
    targetId: String,
    paymentMethod: String,
): SubscriptionInfoError = when (this) {
    is SubscriptionException.InvalidPaymentMethod -> SubscriptionInfoError.InvalidPaymentMethod(
        title, description, footer, targetId, paymentMethod
    )
    is SubscriptionException.NoOffersByVendor -> SubscriptionInfoError.EmptyProductsByTarget(
        title, description, footer, targetId, vendorType, offersIds, paymentMethod
    )
}
