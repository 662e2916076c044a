/*
 * Parses and writes Section2 objects, which hold a required id, name and sectionGroups list.
 * fromJson accepts the three keys in any order and builds the result once selectName reports no
 * further listed key. toJson emits them in the fixed order id, name, sectionGroups. Each list
 * element goes through SectionsAdapter4 wrapped by obj(), which opens and closes that element's
 * JSON object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object SectionAdapter2 : Adapter<Section2> {
    private val RESPONSE_KEYS = listOf(
        "id",
        "name",
        "sectionGroups"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Section2 {
        var id: String? = null
        var name: String? = null
        var sectionGroups: List<Section2.Data>? = null

        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array, and an empty array yields an empty list.
                2 -> sectionGroups = SectionsAdapter4.obj().list().fromJson(reader, customScalarAdapters)
                else -> {
                    // Returning from the else branch is what ends the loop. If any of the three
                    // keys is missing, its !! throws NullPointerException.
                    return Section2(
                        id = id!!,
                        name = name!!,
                        sectionGroups = sectionGroups!!
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Section2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("sectionGroups")
        SectionsAdapter4.obj().list().toJson(writer, customScalarAdapters, value.sectionGroups)
    }
}
