/*
 * Reads and writes a theme configuration item in two passes over one JSON object. A loop first
 * picks out only __typename, then the reader is rewound and PopupAdapter2 reads the same object
 * for the popup part. Writing mirrors this: __typename is emitted, then PopupAdapter2 adds its own
 * fields to the same object. ThemeConfigurationAdapter calls it through obj(true), which buffers
 * the object so the rewind has something to go back to.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.PopupAdapter2
import json.JsonWriter2
import operations.ThemeQueryData

/**
 * Response adapter for [ThemeQueryData.ConfigurationItem].
 */
object ConfigurationAdapter: Adapter<ThemeQueryData.ConfigurationItem> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemeQueryData.ConfigurationItem {
        var names = RESPONSE_NAMES
        var _infTypename: String? = null

        // The loop keeps going only while selectName returns 0, the index of "__typename" in
        // RESPONSE_NAMES; any other result ends it.
        while (reader.selectName(names) == 0) {
            _infTypename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }

        // reader.rewind() runs before PopupAdapter2 reads from the same reader. Keep this order.
        reader.rewind()
        // After the rewind, PopupAdapter2 starts again from the object's first field, so it also
        // sees the fields the loop passed over.
        val _vMaybeCompositeOffer = PopupAdapter2.fromJson(reader, customScalarAdapters)

        // A response object without "__typename" fails here with a NullPointerException.
        return ThemeQueryData.ConfigurationItem(_infTypename!!, _vMaybeCompositeOffer)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ThemeQueryData.ConfigurationItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PopupAdapter2.toJson(writer, customScalarAdapters, value.popup)
    }
}
