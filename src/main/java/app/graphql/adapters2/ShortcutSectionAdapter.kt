/*
 * Converts a ConfigurationSection to and from JSON with three fields. metaShortcuts and shortcuts
 * are optional lists read through DesignColorAdapter and TypedNodeAdapter5, and viewType is
 * required and handled by SectionViewTypeAdapter. Each key is decoded by its own adapter as the
 * loop meets it, and writing emits the three keys in a fixed order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE
import graphql.adapters.SectionViewTypeAdapter

internal object ShortcutSectionAdapter : Adapter<ConfigurationSection> {

    private val RESPONSE_NAMES = listOf("metaShortcuts", "shortcuts", "viewType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationSection {
        var metaShortcuts: List<ConfigurationSection.MetaShortcut>? = null
        var shortcuts: List<ConfigurationSection.Shortcut>? = null
        var viewType: SECTION_VIEW_TYPE? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list().nullable() lets the whole list be null, but its elements are not declared
                // nullable. This is the reverse of the chain in ItemsAdapter4.
                0 -> metaShortcuts = DesignColorAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> shortcuts = TypedNodeAdapter5.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                2 -> viewType = SectionViewTypeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // List keys that are absent stay null, so an object holding only viewType still builds a
        // section with both lists null. Only a missing viewType makes the !! throw.
        return ConfigurationSection(
            metaShortcuts = metaShortcuts,
            shortcuts = shortcuts,
            viewType = viewType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationSection) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Both list keys are always written, as explicit JSON nulls when the lists are null.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationSection) {
        writer.name("metaShortcuts")
        DesignColorAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.metaShortcuts)

        writer.name("shortcuts")
        TypedNodeAdapter5.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.shortcuts)

        writer.name("viewType")
        SectionViewTypeAdapter.toJson(writer, customScalarAdapters, value.viewType)
    }
}
