/*
 * Reports product ids by outcome; every call carries the same nullable error type, service id and
 * phase, plus the ids.
 */
package app.pay.components

// Written from its implementations (diagnostics.ProductReporter, ProductReporterAlt).
interface ProductsDiagnostic {
    /**
     * productsWithMismatchedIds holds the ids found not to match.
     */
    fun reportMismatchedProducts(errorType: String?, serviceId: String?, phase: String?, productsWithMismatchedIds: Iterable<String>)

    fun reportProductsAvailable(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>)

    fun reportProductsPurchased(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>)

    fun reportProductsRestored(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>)

    fun reportProductsFailed(errorType: String?, serviceId: String?, phase: String?, productIds: Iterable<String>)
}
