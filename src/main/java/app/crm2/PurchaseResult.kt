/*
 * Sealed purchase outcome keyed by communicationId and target. Success adds an OfferResult and
 * NotFound has only the keys, so a when over it needs no else branch.
 */
package app.crm2

import com.lanvivan.feature.payment.api.domain.model.result.OfferResult

sealed class PurchaseResult {
    abstract val communicationId: String
    abstract val target: String

    data class Success(
        override val communicationId: String,
        override val target: String,
        val offerResult: OfferResult,
    ) : PurchaseResult()

    data class NotFound(
        override val communicationId: String,
        override val target: String,
    ) : PurchaseResult()
}
