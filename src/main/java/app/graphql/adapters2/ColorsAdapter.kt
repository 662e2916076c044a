/*
 * Maps a shortcut background between JSON and ShortcutFragment.Background. It reads a required
 * color string, a required colors object through ColorWrapperAdapter, and an optional imageUrl.
 * fromJson gathers the keys, in any order, into locals and then builds the result. toJson writes
 * the three fields back in declared order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ColorsAdapter : Adapter<ShortcutFragment.Background> {
    private val RESPONSE_NAMES = listOf("color", "colors", "imageUrl")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ShortcutFragment.Background {
        var color: String? = null
        var colors: ShortcutFragment.Colors? = null
        var imageUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> colors = ColorWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // imageUrl is read with the nullable adapter, so a JSON null is accepted here. It
                // is the one field below that is not asserted with !!.
                2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing color or colors key leaves its local null and makes !! throw.
        return ShortcutFragment.Background(
            color = color!!,
            colors = colors!!,
            imageUrl = imageUrl,
        )
    }
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ShortcutFragment.Background) {
        // imageUrl is written even when it is null, so the key always appears in the output.
        writer.name("color"); StringAdapter.toJson(writer, customScalarAdapters, value.color); writer.name("colors"); ColorWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.colors); writer.name("imageUrl"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }
}
