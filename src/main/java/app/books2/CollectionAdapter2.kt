/*
 * Reads and writes one topic object with a name, a book count and a uuid, mapped to
 * TopicsBookFragment.Topic. fromJson matches keys by name, so their order in the input does not
 * matter. toJson writes them back as name, totalBook, uuid.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object CollectionAdapter2 : Adapter<TopicsBookFragment.Topic> {
    private val FIELD_NAMES = listOf("name", "totalBook" ,"uuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicsBookFragment.Topic {
        var name: String? = null
        var totalBook: Int? = null
        var uuid: String? = null
        // Example: {"uuid":"a","name":"n","totalBook":3} gives indices 2, 0, 1, then the next
        // result falls to else and ends the loop, giving Topic(name = n, totalBook = 3, uuid = a).
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // totalBook is read with the Int adapter IntAdapter, the same one toJson uses, so
                // a count written here reads back unchanged.
                1 -> totalBook = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the three keys is missing, its !! throws NullPointerException.
        return TopicsBookFragment.Topic(
                name = name!!,
                totalBook = totalBook!!,
                uuid = uuid!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TopicsBookFragment.Topic) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("totalBook")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalBook)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    }
}
