package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes a MetaShortcut: its "__typename" followed by the WidgetStyleAdapter fields in
 * the same JSON object.
 */
object ValueFragmentAdapter : b_2<DarkConfigurationSection.MetaShortcut> {
    override fun b(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationSection.MetaShortcut) {
        write(writer, customScalarAdapters, value)
    }

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkConfigurationSection.MetaShortcut {
        var typename: String? = null
        // The loop ends at the first name other than "__typename", so the typename must be the
        // first field read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = d_2.a.a(reader, customScalarAdapters)
        }
        // Rewinds the reader so WidgetStyleAdapter can read the whole object again from its start.
        reader.h()
        val darkConfigurationShortcutFragment = WidgetStyleAdapter.a(reader, customScalarAdapters)
        // If "__typename" was never found, typename!! throws a NullPointerException.
        return DarkConfigurationSection.MetaShortcut(
            typename = typename!!,
            darkConfigurationShortcutFragment = darkConfigurationShortcutFragment
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationSection.MetaShortcut) {
        writer.name("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        WidgetStyleAdapter.write(writer, customScalarAdapters, value.darkConfigurationShortcutFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
