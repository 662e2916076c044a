/*
 * Produces a DarkConfigurationSectionFragment.MetaShortcut from one JSON object by reading
 * "__typename", rewinding to the object's start and handing the reader to WidgetStyleAdapter for
 * darkConfigurationShortcutFragment. Serialization writes the typename and then
 * WidgetStyleAdapter.toJson's output into the same object, which the caller opens and closes.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ValueFragmentAdapter : Adapter<DarkConfigurationSectionFragment.MetaShortcut> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationSectionFragment.MetaShortcut) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkConfigurationSectionFragment.MetaShortcut {
        var typename: String? = null
        // selectName returns 0 only for "__typename"; any other result ends the loop, and a
        // typename that never arrived makes the !! below throw.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        val darkConfigurationShortcutFragment = WidgetStyleAdapter.fromJson(reader, customScalarAdapters)
        return DarkConfigurationSectionFragment.MetaShortcut(
            __typename = typename!!,
            darkConfigurationShortcutFragment = darkConfigurationShortcutFragment
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationSectionFragment.MetaShortcut) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        WidgetStyleAdapter.toJson(writer, customScalarAdapters, value.darkConfigurationShortcutFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
