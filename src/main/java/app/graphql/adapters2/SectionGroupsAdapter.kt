/*
 * Maps GradientsData to and from a JSON object whose sectionGroups key holds an array. Each array
 * element is parsed and written by SectionsAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object SectionGroupsAdapter : Adapter<GradientsData> {
    private val RESPONSE_NAMES = listOf("sectionGroups")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GradientsData {
        var sectionGroups: List<Section>? = null
        // obj(false) passes each element to SectionsAdapter without buffering it first. If the key
        // repeats, the last array read wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            sectionGroups = SectionsAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        }
        // A missing sectionGroups key makes !! throw. An empty array gives an empty list.
        return GradientsData(sectionGroups!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GradientsData) {
        writer.name("sectionGroups")
        SectionsAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.sectionGroups)
    }
}
