/*
 * Converts the required "name" field of a Tariff through the custom scalar adapter registered for
 * TariffNameScalar.tariffNameScalar. The JSON form of the name therefore depends on that
 * registration rather than on this file.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.input2.TariffNameScalar
import app.graphql.adapters2.TariffOffer.Tariff
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

internal object NameAdapter4 : Adapter<Tariff> {
    private val FIELD_NAMES = listOf(
        "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tariff {
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The adapter is looked up in customScalarAdapters on every read and write and
                // typed as String. A missing "name" key leaves name null, and the !! below then
                // throws.
                0 -> name = customScalarAdapters.responseAdapterFor<String>(TariffNameScalar.tariffNameScalar).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Tariff(
            name = name!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: Tariff,
    ) {
        writer.name("name")
        customScalarAdapters.responseAdapterFor<String>(TariffNameScalar.tariffNameScalar).toJson(writer, customScalarAdapters, value.name)
    }
}
