/*
 * Maps an object holding a single offer name to CompositeOffer.ForActiveTariff and back. Both
 * directions look up the adapter for the OfferNameScalar custom scalar in customScalarAdapters at
 * call time, so the name's encoding depends on what the caller registered there.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.input2.OfferNameScalar

internal object NameAdapter2 : Adapter<CompositeOffer.ForActiveTariff> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOffer.ForActiveTariff {
        var __name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __name = customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The name is required: if the object had no "name" field, __name!! throws a
        // NullPointerException.
        return CompositeOffer.ForActiveTariff(
            name = __name!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.ForActiveTariff) {
        writer.name("name")
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).toJson(writer, customScalarAdapters, value.name)
    }
}
