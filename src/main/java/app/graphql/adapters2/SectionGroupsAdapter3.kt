/*
 * Maps a Settings value to and from an object whose one required field, "sectionGroups", is an
 * array. SectionGroupsAdapter handles each element through obj().list().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object SectionGroupsAdapter3 : Adapter<Settings> {
    private val FIELD_NAMES = listOf(
        "sectionGroups"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Settings {
        var sectionGroups: List<SectionGroup>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // This obj() is unbuffered, unlike the obj(true) wrappers in the sibling adapters.
                // A missing key leaves sectionGroups null, and the !! in the constructor call
                // throws.
                0 -> sectionGroups = SectionGroupsAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Settings(
            sectionGroups = sectionGroups!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: Settings,
    ) {
        writer.name("sectionGroups")
        SectionGroupsAdapter.obj().list().toJson(writer, customScalarAdapters, value.sectionGroups)
    }
}
