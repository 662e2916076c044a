/*
 * Maps a JSON object with name, uuid and availableFilters onto a ComicPositionFragment and back.
 * fromJson collects the fields in whatever order they arrive, then requires all three. toJson
 * emits them in the fixed order name, uuid, availableFilters.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter
import app.graphql.adapter.ShowcaseContentFilterAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list

object FilterSetAdapter : Adapter<ComicPositionFragment> {
    private val RESPONSE_NAMES = listOf<String>(
        "name",
        "uuid",
        "availableFilters"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicPositionFragment {
        var name: String? = null
        var uuid: String? = null
        var availableFilters: List<ShowcaseContentFilter>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and converts each element with
                // ShowcaseContentFilterAdapter; an empty array yields an empty list, which still
                // passes the !! check below.
                2 -> availableFilters = ShowcaseContentFilterAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException if any of the three fields was absent from the object.
        return ComicPositionFragment(
            name = name!!,
            uuid = uuid!!,
            availableFilters = availableFilters!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComicPositionFragment) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("availableFilters")
        // Each element is written through the same filter adapter inside a JSON array.
        ShowcaseContentFilterAdapter.list().toJson(writer, customScalarAdapters, value.availableFilters)
    }
}
