/*
 * Bundles composite offers under one session id and one batch id.
 */
package offers

data class CompositeOffersBatch(
    val sessionId: String,
    val batchId: String,
    val compositeOffers: List<CompositeOffer>,
)
