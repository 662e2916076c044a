/*
 * Maps an object with a single sectionGroups array to ContentFragment and back, using
 * SectionsAdapter2 for each element through obj() and list(). The list is required: if the field
 * is missing, sectionGroups!! throws, while an empty array gives an empty list.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object SectionGroupsAdapter2 : Adapter<ContentFragment> {
    private val RESPONSE_NAMES = listOf("sectionGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFragment {
        var sectionGroups: List<ContentFragment.Sections>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is called without true here, unlike the colour objects in
                // ButtonPropertiesAdapter, so each array element goes to SectionsAdapter2 without
                // being buffered first.
                0 -> sectionGroups = SectionsAdapter2.obj().list().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return ContentFragment(
            sectionGroups = sectionGroups!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentFragment) {
        writer.name("sectionGroups")
        SectionsAdapter2.obj().list().toJson(writer, customScalarAdapters, value.sectionGroups)
    }
}
