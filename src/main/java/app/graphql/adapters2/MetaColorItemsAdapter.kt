/*
 * Reads and writes OfferTemplate.TypedElnetraContainer, which pairs an optional metaColor string
 * with a required list of BackgroundTv entries parsed by BackgroundTvAdapter. Both methods build
 * the same adapter chain for items, so what toJson writes has the shape fromJson expects.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object MetaColorItemsAdapter: Adapter<OfferTemplate.TypedElnetraContainer> {
    private val RESPONSE_NAMES: List<String> = listOf("metaColor", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferTemplate.TypedElnetraContainer {
        var metaColor: String? = null
        var items: List<OfferTemplate.BackgroundTv?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> metaColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() sits inside list(), so elements may be null while the list itself may
                // not: [null, {...}] gives a two-element list whose first entry is null.
                1 -> items = BackgroundTvAdapter.obj(true).nullable().list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing items field throws here, while an absent metaColor just stays null.
        return OfferTemplate.TypedElnetraContainer(
            metaColor = metaColor,
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferTemplate.TypedElnetraContainer) {
        writer.name("metaColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.metaColor)

        writer.name("items")
        BackgroundTvAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
