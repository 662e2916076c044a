/*
 * Maps SeriesFragment to and from GraphQL response JSON, field by field. fromJson loops over the
 * object's names, hands each known one to its own adapter and keeps the result in a nullable
 * local; the record is built only after the loop ends. toJson writes the same five fields in the
 * same order, with the same adapters that fromJson uses.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads a SeriesFragment from five required fields; any one absent throws a null assertion when the result
 * is built.
 */
object BookDetailsAdapter4 : Adapter<SeriesFragment> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): SeriesFragment {
        var authors: List<SeriesFragment.Author>? = null
        var cover: SeriesFragment.Cover? = null
        var name: String? = null
        var uuid: String? = null
        var items: SeriesFragment.Items? = null
        while (true) {
            // Names may arrive in any order because they are matched by name; a repeated name
            // overwrites the local, so its last value wins.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each author object so UserNodeAdapter can rewind inside it,
                // and list() applies that to every element of the JSON array.
                0 -> authors = UserNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> cover = ContentItemAdapter3.obj(true).fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // items uses obj() without buffering, unlike authors and cover, so
                // FollowersCountAdapter reads straight from the stream.
                4 -> items = FollowersCountAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SeriesFragment(authors!!, cover!!, name!!, uuid!!, items!!)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SeriesFragment,
    ) {
        writer.name("authors")
        UserNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.authors)
        writer.name("cover")
        ContentItemAdapter3.obj(true).toJson(writer, customScalarAdapters, value.cover)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("items")
        FollowersCountAdapter.obj().toJson(writer, customScalarAdapters, value.items)
    }

    private val RESPONSE_NAMES = listOf("authors", "cover", "name", "uuid", "items")
}
