/*
 * Serialises TariffOfferDetails.BackgroundTv, the object's __typename alongside a plaque fragment
 * that PlaqueFragmentAdapter reads from the same JSON object. Reading is a __typename scan, a
 * rewind and then a full pass by PlaqueFragmentAdapter. Writing puts __typename and then the
 * fragment's fields into one object through PlaqueFragmentAdapter.write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaqueColorWrapperAdapter : Adapter<TariffOfferDetails.BackgroundTv> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TariffOfferDetails.BackgroundTv {
        var __typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        // This works only because the rewind returned the reader to the object's start.
        val backgroundTv = PlaqueFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException if __typename never appeared.
        return TariffOfferDetails.BackgroundTv(__typename!!, backgroundTv)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TariffOfferDetails.BackgroundTv) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TariffOfferDetails.BackgroundTv) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PlaqueFragmentAdapter.write(writer, customScalarAdapters, value.backgroundTv)
    }
}
