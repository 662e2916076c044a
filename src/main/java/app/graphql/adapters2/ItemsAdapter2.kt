package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapts Content, whose items list is required.
 */
internal object ItemsAdapter2 : Adapter<Content> {
    private val FIELD_NAMES = listOf(
        "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
        var items: List<Item>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true).list() reads a JSON array of Item objects; the list itself is not
                // wrapped in nullable(), so a null list is not allowed.
                0 -> items =
                    ItemAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An empty array still gives an empty list; only a missing key makes the !! throw.
        return Content(
            items = items!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: Content,
    ) {
        writer.name("items")
        ItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
}
