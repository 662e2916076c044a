/*
 * Reads and writes an ItemsHolder whose single required field, items, is a JSON array of objects
 * that may be null and are parsed by PlaqueItemAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object ItemsAdapter : Adapter<ItemsHolder> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemsHolder {
        var items: List<PlaqueButtonItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element object so PlaqueItemAdapter can rewind within it.
                // nullable() maps a JSON null element to null, and list() reads the array.
                0 -> items = PlaqueItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if no items key appeared before the loop stopped.
        return ItemsHolder(
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ItemsHolder) {
        writer.name("items")
        PlaqueItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
