/*
 * Reads and writes the top-level plaque data, which holds one optional "plaque" object parsed by
 * PlaqueNodeAdapter. PlaqueNodeAdapter is wrapped in obj(true) for buffering and in nullable() so
 * a null plaque is accepted.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.PlaqueQueryData

/**
 * Response adapter for [PlaqueQueryData.PlaqueData].
 */
object PlaqueAdapter: Adapter<PlaqueQueryData.PlaqueData> {
    private val RESPONSE_NAMES: List<String> = listOf("plaque")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueQueryData.PlaqueData {
        val names = RESPONSE_NAMES
        var _infPlaqueItem: PlaqueQueryData.PlaqueItem? = null

        // Each "plaque" key (index 0) is parsed, and a repeated key overwrites the earlier value.
        while (reader.selectName(names) == 0) {
            _infPlaqueItem = PlaqueNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as PlaqueQueryData.PlaqueItem?
        }

        // No !! is used here, so a response without "plaque", or with a null plaque, yields
        // PlaqueData(null).
        return PlaqueQueryData.PlaqueData(_infPlaqueItem)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueQueryData.PlaqueData) {
        writer.name("plaque")
        // A null plaque is written as an explicit JSON null under "plaque".
        PlaqueNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.plaque)
    }
}
