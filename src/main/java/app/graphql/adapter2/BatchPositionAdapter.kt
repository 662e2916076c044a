/*
 * Converts a BatchOffers value to and from its JSON object. fromJson reads batchPositionId,
 * eventSessionId and offers in whatever order they appear, while toJson always writes them in that
 * listed order. Each offer is a nested object handled by OfferFragmentRefAdapter inside a buffered
 * wrapper.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import operations.EventData.BatchOffers
import operations.EventData.OfferRef

object BatchPositionAdapter : Adapter<BatchOffers> {
    /**
     * The index of each name here is the number that selectName returns and that fromJson matches
     * on, so reordering this list changes which field each branch fills.
     */
    private val RESPONSE_NAMES = listOf(
        "batchPositionId",
        "eventSessionId",
        "offers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchOffers {
        var _batchPositionId: String? = null
        var _eventSessionId: String? = null
        var _offers: List<OfferRef>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _batchPositionId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _eventSessionId = StringAdapter.fromJson(reader, customScalarAdapters)
                // Buffering (true) is needed because OfferFragmentRefAdapter rewinds inside each
                // offer object to read its fragment fields a second time.
                2 -> _offers = OfferFragmentRefAdapter.obj(
                    true
                ).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required, so a missing one leaves its variable null and its !!
        // throws NullPointerException. If a name repeats, the last value read wins.
        return BatchOffers(
            batchPositionId = _batchPositionId!!,
            eventSessionId = _eventSessionId!!,
            offers = _offers!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BatchOffers) {
        writer.name("batchPositionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.batchPositionId)
        writer.name("eventSessionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventSessionId)
        writer.name("offers")
        OfferFragmentRefAdapter.obj(true).list().toJson(
            writer, customScalarAdapters, value.offers
        )
    }
}
