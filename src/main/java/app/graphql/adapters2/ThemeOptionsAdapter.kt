/*
 * Converts a Benefit BackgroundColor to and from an object with two required nested objects:
 * "light", handled by NodeAdapter, and "dark", handled by ItemWithTypenameAdapter. Each is wrapped
 * in obj(true), which buffers that nested object before the inner adapter reads it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.Benefit.BackgroundColor
import app.graphql.adapters2.Benefit.DarkColors
import app.graphql.adapters2.Benefit.LightColors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

internal object ThemeOptionsAdapter : Adapter<BackgroundColor> {
    private val FIELD_NAMES = listOf(
        "light",
        "dark"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundColor {
        var light: LightColors? = null
        var dark: DarkColors? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> light = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> dark = ItemWithTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both values are forced with !!. An object with a "light" key but no "dark" key fails
        // with NullPointerException rather than producing a half-filled BackgroundColor.
        return BackgroundColor(
            light = light!!,
            dark = dark!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BackgroundColor,
    ) {
        writer.name("light")
        NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.light)
        writer.name("dark")
        ItemWithTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.dark)
    }
}
