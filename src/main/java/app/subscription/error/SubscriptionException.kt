/*
 * A sealed set of subscription failures. Neither subtype passes a message or cause to Exception,
 * so each failure's details exist only in its data class fields.
 */
package app.subscription.error

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration

sealed class SubscriptionException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    data class NoOffersByVendor(val vendorType: String, val offersIds: List<String>) : SubscriptionException()
    data class InvalidPaymentMethod(
        private val paymentMethod: SubscriptionConfiguration.Subscription.PaymentMethod,
    ) : SubscriptionException()
}
