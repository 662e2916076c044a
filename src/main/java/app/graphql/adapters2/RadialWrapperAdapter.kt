/*
 * Converts LightSectionFragment.LightSectionItem. fromJson reads __typename, rewinds, and has
 * PlaqueContentAdapter parse the same object into shortcutFragment. The rewind needs a reader that
 * supports it, such as the buffered reader that obj(true) provides.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RadialWrapperAdapter : Adapter<LightSectionFragment.LightSectionItem> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LightSectionFragment.LightSectionItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinds so the fragment adapter reads the same object from its start
        reader.rewind()
        val shortcutFragment = PlaqueContentAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw, even though the fragment has already been
        // parsed.
        return LightSectionFragment.LightSectionItem(typename!!, shortcutFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LightSectionFragment.LightSectionItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // PlaqueContentAdapter adds its fields to the object that already holds __typename,
        // without a field name around them.
        PlaqueContentAdapter.toJson(writer, customScalarAdapters, value.shortcutFragment)
    }
}
