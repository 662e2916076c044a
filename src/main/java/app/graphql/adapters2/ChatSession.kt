/*
 * Reads one option offer of the composite offer details. A first pass reads __typename, then a
 * rewind lets BannerContentAdapter read the same object as the option offer details. Writing emits
 * __typename and then the details' fields in the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One option offer of the composite offer details: __typename, then the same object as its details.
 */
object ChatSession : Adapter<CompositeOfferDetails2.OptionOffer> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOfferDetails2.OptionOffer {
        var typename: String? = null
        // Each match of __typename overwrites typename, and any other result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The reader goes back to the object's start so BannerContentAdapter sees every field.
        reader.rewind()
        val optionOfferDetails = BannerContentAdapter.fromJson(reader, customScalarAdapters)
        // Arguments are positional: __typename first, then the details. A missing __typename makes
        // !! throw NullPointerException.
        return CompositeOfferDetails2.OptionOffer(typename!!, optionOfferDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOfferDetails2.OptionOffer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BannerContentAdapter.toJson(writer, customScalarAdapters, value.optionOfferDetails)
    }
}
