/*
 * Reads and writes ConfigurationShortcutFragment.Color2 as one required string field, color. No
 * object braces are read or written here, which leaves them to a wrapper such as obj().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ColorAdapter : Adapter<ConfigurationShortcutFragment.Color2> {
    private val FIELD_NAMES = listOf("color")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationShortcutFragment.Color2 {
        var color: String? = null
        // The loop runs until selectName finds no further listed name. A repeated color key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // With no color key in the object, the !! throws instead of building the value.
        return ConfigurationShortcutFragment.Color2(color!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationShortcutFragment.Color2) {
        writer.name("color")
        StringAdapter.toJson(writer, customScalarAdapters, value.color)
    }
}
