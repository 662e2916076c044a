/*
 * Reads and writes an ItemsContainer.ItemsContainerData with one field, items, a list whose
 * elements are nullable objects handled by ItemAdapter3. Both directions build the same adapter
 * chain, so what is written can be read back the same way.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ItemsContainerAdapter : Adapter<ItemsContainer.ItemsContainerData> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemsContainer.ItemsContainerData {
        var _items: List<Any?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain wraps ItemAdapter3 as a buffered object, lets each element be null,
                // and treats the whole as a list, so a null entry stays null in the result.
                0 -> _items = ItemAdapter3.obj(true).nullable().list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "items" never appeared, !! throws NullPointerException.
        return ItemsContainer.ItemsContainerData(
            items = _items!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ItemsContainer.ItemsContainerData) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ItemsContainer.ItemsContainerData) {
        writer.name("items")
        ItemAdapter3.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
