/*
 * Converts a plaque item by reading __typename first and then rewinding the reader so
 * WidgetsDataAdapter can read the widgets data from the whole object. Its caller, PlaqueAdapter,
 * wraps it in obj(true) so the object is buffered and the rewind is possible. Writing puts out
 * __typename, then lets WidgetsDataAdapter add its fields to the same object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.WidgetsDataAdapter
import json.JsonWriter2
import operations.PlaqueQueryData

/**
 * Response adapter for [PlaqueQueryData.PlaqueItem].
 */
object PlaqueNodeAdapter: Adapter<PlaqueQueryData.PlaqueItem> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueQueryData.PlaqueItem {
        var names = RESPONSE_NAMES
        var _infTypename: String? = null

        // Runs only while selectName reports index 0 for "__typename"; the first other result
        // stops it.
        while (reader.selectName(names) == 0) {
            _infTypename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }

        // reader.rewind() runs before WidgetsDataAdapter reads from the same reader. Keep the two in
        // this order.
        reader.rewind()
        // WidgetsDataAdapter reads from the start of the object again, so it also sees the
        // "__typename" field that was just read.
        val _vMaybeCompositeOffer = WidgetsDataAdapter.fromJson(reader, customScalarAdapters)

        // Without "__typename" the !! raises a NullPointerException, so a plaque item cannot be
        // built without a type name.
        return PlaqueQueryData.PlaqueItem(_infTypename!!, _vMaybeCompositeOffer)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueQueryData.PlaqueItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        WidgetsDataAdapter.toJson(writer, customScalarAdapters, value.widgetsData)
    }
}
