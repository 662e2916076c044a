/*
 * Maps a TopicsBookFragment to and from a JSON object whose only key, topics, holds a list of
 * objects, each read and written by CollectionAdapter2 through obj() and list(). fromJson fails if
 * the key is absent.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TopicsAdapter : Adapter<TopicsBookFragment> {
    private val RESPONSE_NAMES = listOf("topics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicsBookFragment {
        var topics: List<TopicsBookFragment.Topic>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated topics key replaces the earlier list; any other selectName result
                // ends the loop.
                0 -> topics = CollectionAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TopicsBookFragment(
            topics = topics!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TopicsBookFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TopicsBookFragment) {
        // Writes straight to writer instead of using with(writer), but still emits only the pair,
        // so opening and closing the object is left to the caller.
        writer.name("topics")
        CollectionAdapter2.obj().list().toJson(writer, customScalarAdapters, value.topics)
    }
}
