/*
 * Maps each product callback onto a subscription-side PayEvgenDiagnostic event. Every method
 * passes its three nullable strings through sanitize, sending serviceId as requestId and phase as
 * serviceId.
 */
package diagnostics

import app.pay.components.ProductsDiagnostic
import sanitizer.sanitize
import unnamed.PayEvgenDiagnostic

class ProductReporter(private val evgenDiagnostic: PayEvgenDiagnostic) : ProductsDiagnostic {

    /**
     * The mismatched ids are copied into a list, so the event receives the individual ids rather
     * than one joined string.
     */
    override fun reportMismatchedProducts(
        errorType: String?,
        serviceId: String?,
        phase: String?,
        productsWithMismatchedIds: Iterable<String>
    ) {
        evgenDiagnostic.reportSubscriptionInvalidProductIdsWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            productIds = productsWithMismatchedIds.toList()
        )
    }

    /**
     * joinToString uses its default comma-and-space separator, so ids a and b become "a, b" and an
     * empty iterable becomes an empty message.
     */
    override fun reportProductsAvailable(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportSubscriptionMissingPurchaseWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

    /**
     * Purchased products are reported as the not-enough-funds event.
     */
    override fun reportProductsPurchased(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportSubscriptionNotEnoughFundsWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

    /**
     * Restored products are reported as the other-error event.
     */
    override fun reportProductsRestored(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportSubscriptionOtherErrorWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

    /**
     * Failed products are reported as the invalid-subscription event.
     */
    override fun reportProductsFailed(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportSubscriptionInvalidWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

}
