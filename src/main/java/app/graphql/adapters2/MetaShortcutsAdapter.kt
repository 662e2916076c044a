/*
 * Converts between JSON and DarkConfigurationSectionFragment. fromJson matches each field name
 * against RESPONSE_NAMES, stores the value in a local and builds the fragment once the loop ends.
 * toJson writes both fields in a fixed order. Both directions use the same adapter chain for the
 * shortcut list, so they stay symmetric.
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

/**
 * Reads a DarkConfigurationSectionFragment. Fields may arrive in any order, and unknown fields end the
 * loop.
 */
object MetaShortcutsAdapter : Adapter<DarkConfigurationSectionFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DarkConfigurationSectionFragment {
        var metaShortcuts: List<DarkConfigurationSectionFragment.MetaShortcut?>? = null
        var viewType: SECTION_VIEW_TYPE? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads each element as a buffered object through ValueFragmentAdapter.
                // Both the elements and the list itself are nullable, so a null list and null
                // entries are both accepted.
                0 -> metaShortcuts =
                    ValueFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> viewType = SectionViewTypeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // viewType is required, so if it never appeared, the !! throws a NullPointerException.
        // metaShortcuts may stay null.
        return DarkConfigurationSectionFragment(metaShortcuts, viewType!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DarkConfigurationSectionFragment
    ) {
        writer.name("metaShortcuts")
        ValueFragmentAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.metaShortcuts)
        writer.name("viewType")
        SectionViewTypeAdapter.toJson(writer, customScalarAdapters, value.viewType)
    }

    /**
     * The position of each name is the index that selectName returns, so reordering this list
     * changes which when branch handles which field.
     */
    val RESPONSE_NAMES: List<String> = listOf("metaShortcuts", "viewType")
}
