/*
 * Maps the single required "items" array of an AttributedTextFragment. Every element goes through
 * PopupAdapter via obj(true), which buffers each element object before it is read.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object ItemsAdapter2 : Adapter<AttributedTextFragment> {
    private val FIELD_NAMES = listOf(
        "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributedTextFragment {
        var items: List<AttributedTextFragment.Item>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> items =
                    PopupAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "items" never appears in the object, items stays null and the !! throws
        // NullPointerException. An empty array, {"items": []}, gives an empty list.
        return AttributedTextFragment(
            items = items!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: AttributedTextFragment,
    ) {
        writer.name("items")
        PopupAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
}
