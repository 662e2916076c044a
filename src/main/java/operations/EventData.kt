/*
 * Holds data only, with no Apollo behaviour. The outer class carries the event query's variables,
 * four of which default to Optional.Absent so they can go unsent, and the nested classes follow
 * the answer's nesting.
 */
package operations

import app.graphql.adapters2.CompositeOffer
import com.apollographql.apollo3.api.Optional
import com.yandex.plus.core.graphql.type.TRANSITION_LANGUAGE

/**
 * Variables and response data of the composite-offers event query, as EventInputAdapter,
 * ExternalCompositeOffersAdapter, BatchPositionAdapter and OfferFragmentRefAdapter write and read them.
 */
data class EventData(
    val eventSessionId: Optional<String?> = Optional.Absent,
    val eventReason: String,
    val target: String,
    val features: Optional<List<String>?> = Optional.Absent,
    val tariffName: Optional<String?> = Optional.Absent,
    val optionNames: Optional<List<String>?> = Optional.Absent,
    val language: TRANSITION_LANGUAGE,
) {

    data class ExternalOffers(
        val externalCompositeOffers: BatchOffers,
    )

    /**
     * offers lists OfferRef entries, each pairing a __typename with its CompositeOffer.
     */
    data class BatchOffers(
        val batchPositionId: String,
        val eventSessionId: String,
        val offers: List<OfferRef>,
    )

    data class OfferRef(
        val __typename: String,
        val compositeOffer: CompositeOffer,
    )
}
