/*
 * Converts a SeriesItemFragment to and from a JSON object holding an item and an integer position.
 * The item goes through ItemAdapter2 in buffered form, and the position through the built-in
 * IntAdapter. Reading tolerates any field order, while writing always puts item first.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object ItemPositionAdapter : Adapter<SeriesItemFragment> {
    private val RESPONSE_NAMES = listOf<String>(
        "item",
        "position"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesItemFragment {
        var item: SeriesItemFragment.Item? = null
        var position: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> item = ItemAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                1 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both item and position must be present: a position of 0 is kept, but an absent one makes
        // the !! throw.
        return SeriesItemFragment(
            item = item!!,
            position =
                position!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesItemFragment) {
        writer.name("item")
        ItemAdapter2.obj(true).toJson(writer, customScalarAdapters, value.item)
        writer.name("position")
        IntAdapter.toJson(writer, customScalarAdapters, value.position)
    }
}
