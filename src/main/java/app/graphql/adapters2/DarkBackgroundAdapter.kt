/*
 * Reads and writes the dark shortcut's background: an object with a required color string and a
 * required nested colors object handled by DarkColorsAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The background of the dark shortcut fragment: a color and the colors object.
 */
object DarkBackgroundAdapter : Adapter<DarkConfigurationShortcutFragment.Background> {
    /**
     * Index 0 is color and 1 is colors, matching the when branches.
     */
    private val RESPONSE_NAMES = listOf("color", "colors")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DarkConfigurationShortcutFragment.Background {
        var color: String? = null
        var colors: DarkConfigurationShortcutFragment.Colors? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object. DarkColorsAdapter needs this because it
                // rewinds to reread the object after finding __typename.
                1 -> colors = DarkColorsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either one is missing, its !! throws NullPointerException.
        return DarkConfigurationShortcutFragment.Background(
            color = color!!,
            colors = colors!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DarkConfigurationShortcutFragment.Background,
    ) {
        writer.name("color")
        StringAdapter.toJson(writer, customScalarAdapters, value.color)
        writer.name("colors")
        // Writing uses the same obj(true) wrapper, so colors goes out as a nested object under its
        // name.
        DarkColorsAdapter.obj(true).toJson(writer, customScalarAdapters, value.colors)
    }
}
