/*
 * Converts GradientsData.GradientsDataItem to and from JSON in the same two-pass way. The loop
 * picks out __typename, then the reader is rewound and MetaShortcutsAdapter parses the whole
 * object into darkConfigurationSection.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GradientAdapter3 : Adapter<GradientsData.GradientsDataItem> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = run {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without this rewind, MetaShortcutsAdapter would start after the fields the loop already
        // read and could miss them.
        reader.rewind()
        val darkConfigurationSection = MetaShortcutsAdapter.fromJson(reader, customScalarAdapters)
        GradientsData.GradientsDataItem(
            __typename = typename!!,
            darkConfigurationSection = darkConfigurationSection
        )
    }

    /**
     * No beginObject or endObject is written here, so the surrounding object must already be open.
     * MetaShortcutsAdapter's fields follow __typename in that object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientsData.GradientsDataItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MetaShortcutsAdapter.toJson(writer, customScalarAdapters, value.darkConfigurationSection)
    }
}
