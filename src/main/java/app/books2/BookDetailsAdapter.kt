/*
 * Converts a six-key JSON object into an ExternalLinkFragment and back. fromJson stores each key
 * in a nullable local as it arrives, in any order, and builds the result only after the loop ends.
 * toJson emits the same six keys in a fixed alphabetical order. The cover object is handed to
 * CoverRefAdapter and the categories array to a list of StringAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookDetailsAdapter : Adapter<ExternalLinkFragment> {
    /**
     * Order matters: selectName returns an index into this list, so the numbers in fromJson's when
     * branches must stay in step with it.
     */
    private val FIELD_NAMES = listOf("categories", "cover", "description", "title", "url", "uuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalLinkFragment {
        var categories: List<String>? = null
        var cover: ExternalLinkFragment.Cover? = null
        var description: String? = null
        var title: String? = null
        var url: String? = null
        var uuid: String? = null

        while (true) {
            // Any index outside 0..5 ends the loop; a repeated key overwrites the earlier value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> categories = StringAdapter.list().fromJson(reader, customScalarAdapters)
                1 -> cover = CoverRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws NullPointerException when its key never appeared, so all six keys are
        // required.
        return ExternalLinkFragment(
                categories = categories!!,
                cover = cover!!,
                description = description!!,
                title = title!!,
                url = url!!,
                uuid = uuid!!
        )
    }

    /**
     * Writes only name and value pairs; opening and closing the surrounding object is left to the
     * caller.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ExternalLinkFragment) {
        writer.name("categories")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.categories)
        writer.name("cover")
        CoverRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.cover)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    }
}
