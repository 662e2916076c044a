/*
 * Reads OptionOfferDetails.BackgroundTv in two passes over the same object. The first pass picks
 * out __typename, then the reader rewinds and PlaqueFragmentAdapter parses the full object into
 * the backgroundTv fragment. Writing mirrors this by emitting __typename and then the fragment's
 * fields into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypenameValueAdapter: Adapter<OptionOfferDetails.BackgroundTv> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionOfferDetails.BackgroundTv {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Returns the reader to the start of the current object, since otherwise
        // PlaqueFragmentAdapter would see only the fields the loop had not already consumed.
        reader.rewind()

        val backgroundTv = PlaqueFragmentAdapter.fromJson(reader, customScalarAdapters)

        // __typename must have appeared, or the !! throws even though the fragment was already
        // parsed.
        return OptionOfferDetails.BackgroundTv(
            __typename = typename!!,
            backgroundTv = backgroundTv
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OptionOfferDetails.BackgroundTv) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        PlaqueFragmentAdapter.toJson(writer, customScalarAdapters, value.backgroundTv)
    }
}
