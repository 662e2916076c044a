/*
 * Converts ConfigurationSection.MetaShortcut to and from JSON. It reads __typename itself and
 * passes the same JSON object on to ItemAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object DesignColorAdapter : Adapter<ConfigurationSection.MetaShortcut> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConfigurationSection.MetaShortcut {
        var __typename: String? = null
        // The loop stops once selectName returns anything other than 0, which means there is no
        // further __typename to take.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns to the start of the current object, so ItemAdapter reads all of its
        // fields and not only what is left after the loop.
        reader.rewind()
        val configurationShortcutFragment = ItemAdapter.fromJson(reader, customScalarAdapters)
        return ConfigurationSection.MetaShortcut(
            __typename = __typename!!,
            configurationShortcutFragment = configurationShortcutFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationSection.MetaShortcut) {
        // No object is opened here, so the caller must already be inside one. ItemAdapter then
        // writes its fields into that same object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemAdapter.toJson(writer, customScalarAdapters, value.configurationShortcutFragment)
    }
}
