/*
 * Converts a PlaqueButtonWidget to and from JSON whose text field holds a nested object, which
 * ItemsAdapter turns into the widget's ItemsHolder.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object TextContainerAdapter : Adapter<PlaqueButtonWidget> {
    private val RESPONSE_NAMES = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueButtonWidget {
        var itemsHolder: ItemsHolder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens the nested object, hands its fields to ItemsAdapter and closes it,
                // so ItemsAdapter never sees the outer keys.
                0 -> itemsHolder = ItemsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PlaqueButtonWidget(
            itemsHolder = itemsHolder!!
        )
    }

    /**
     * Writes the key text, then obj() wraps ItemsAdapter's items field in its own braces.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueButtonWidget) {
        writer.name("text")
        ItemsAdapter.obj().toJson(writer, customScalarAdapters, value.itemsHolder)
    }
}
