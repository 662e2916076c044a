/*
 * Converts OptionOfferDetails.Option, whose single required name is a custom scalar. The adapter
 * for it is looked up from customScalarAdapters by OptionNameScalar.type on every read and write,
 * so the registered adapter decides how the value is encoded.
 */
package app.graphql.adapters2

import app.graphql.input2.OptionNameScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object NameAdapter: Adapter<OptionOfferDetails.Option> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionOfferDetails.Option {
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = customScalarAdapters.responseAdapterFor<String>(OptionNameScalar.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the name field never appeared, the !! throws instead of building an Option.
        return OptionOfferDetails.Option(
            name = name!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OptionOfferDetails.Option) {
        writer.name("name")
        customScalarAdapters.responseAdapterFor<String>(OptionNameScalar.type).toJson(writer, customScalarAdapters, value.name)
    }
}
