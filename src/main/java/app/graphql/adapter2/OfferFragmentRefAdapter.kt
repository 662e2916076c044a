/*
 * Reads and writes an OfferRef whose __typename and the fragment fields handled by
 * PositionStructureAdapter share one JSON object. fromJson scans the object for __typename,
 * rewinds to the start of the object and passes the same reader to PositionStructureAdapter.
 * toJson writes __typename and then lets PositionStructureAdapter write to the same writer.
 * BatchPositionAdapter wraps this adapter with obj(true), so the rewind has a buffered object to
 * return to.
 */
package app.graphql.adapter2

import app.graphql.adapters2.PositionStructureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.EventData.OfferRef

object OfferFragmentRefAdapter : Adapter<OfferRef> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferRef {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the fragment fields from the same object again
        reader.rewind()
        val _compositeOffer = PositionStructureAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException.
        return OfferRef(
            __typename = _typename!!,
            compositeOffer = _compositeOffer
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferRef) {
        writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PositionStructureAdapter.toJson(writer, customScalarAdapters, value.compositeOffer)
    }
}
