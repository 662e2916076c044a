/*
 * Models, as a closed set of exception types, why a subscription product could not be produced: an
 * unusable payment method, no offers for a vendor, or a wrapped lower-level failure.
 */
package com.yandex.plus.home.subscription.common

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration

public sealed class SubscriptionProductException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause) {

    public data class InvalidPaymentMethod(
        val paymentMethod: SubscriptionConfiguration.Subscription.PaymentMethod,
    ) : SubscriptionProductException()

    public data class NoOffersByVendor(
        val vendorType: String,
        val offersIds: List<String>,
    ) : SubscriptionProductException()

    /**
     * Only the cause is passed to the base class, so message stays null.
     */
    public data class GetProductError(
        override val cause: Throwable?,
    ) : SubscriptionProductException(cause = cause)
}
