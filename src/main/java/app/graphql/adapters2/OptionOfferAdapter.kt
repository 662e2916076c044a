/*
 * Reads CompositeOffer.OptionOffer in two passes over one JSON object. The first pass collects
 * only __typename, and rewind then lets OfferDetailsAdapter parse the offer's fields from the
 * start of that object. toJson writes __typename and lets OfferDetailsAdapter add its fields after
 * it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One option offer of a composite offer: __typename, then the same object as the option offer.
 */
object OptionOfferAdapter : Adapter<CompositeOffer.OptionOffer> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOffer.OptionOffer {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without rewind, OfferDetailsAdapter would begin where the typename scan ended, past
        // every field.
        reader.rewind()
        val optionOffer = OfferDetailsAdapter.fromJson(reader, customScalarAdapters)
        // The constructor takes typename and then the offer, by position; a missing __typename
        // throws NullPointerException.
        return CompositeOffer.OptionOffer(typename!!, optionOffer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.OptionOffer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        OfferDetailsAdapter.toJson(writer, customScalarAdapters, value.optionOffer)
    }
}
