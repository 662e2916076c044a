/*
 * Follows ProductReporter's argument mapping and sanitizing, but most of its callbacks send
 * transaction-side PayEvgenDiagnostic events instead of subscription-side ones.
 */
package diagnostics

import app.pay.components.ProductsDiagnostic
import sanitizer.sanitize
import unnamed.PayEvgenDiagnostic

class ProductReporterAlt(private val evgenDiagnostic: PayEvgenDiagnostic) : ProductsDiagnostic {

    /**
     * The ids are copied into a list, so the event keeps them as separate entries; serviceId goes
     * to requestId and phase goes to serviceId.
     */
    override fun reportMismatchedProducts(errorType: String?, serviceId: String?, phase: String?, productsWithMismatchedIds: Iterable<String>) {
        evgenDiagnostic.reportTransactionInvalidProductIdsWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            productIds = productsWithMismatchedIds.toList()
        )
    }

    /**
     * Available products are joined with the default ", " separator, so an empty iterable yields
     * an empty message.
     */
    override fun reportProductsAvailable(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportTransactionMissingPurchaseWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

    /**
     * This method sends the subscription-side not-enough-funds event, the same event
     * ProductReporter sends, rather than a transaction event.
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
     * Restored products go out as the transaction other-error event.
     */
    override fun reportProductsRestored(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportTransactionOtherErrorWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

    /**
     * Failed products go out as the transaction invalid event.
     */
    override fun reportProductsFailed(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>) {
        evgenDiagnostic.reportTransactionInvalidWithDefaults(
            errorType = errorType.sanitize(),
            requestId = serviceId.sanitize(),
            serviceId = phase.sanitize(),
            message = productIds.joinToString()
        )
    }

}
