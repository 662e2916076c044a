/*
 * Reads and writes BookTagsFragment. Its only field, tags, is a JSON array of objects, and
 * KeyValueAdapter converts each one through the obj() and list() wrappers.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TagsAdapter: Adapter<BookTagsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookTagsFragment {
        var tags: List<KeyValuePair>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering reads each element once, straight from the stream, and
                // list() collects the elements in array order.
                0 -> tags = KeyValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // tags!! throws if the object had no tags field.
        return BookTagsFragment(
            tags = tags!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookTagsFragment) {
        writer.name("tags")
        KeyValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.tags)
    }

    private val RESPONSE_NAMES = listOf("tags")
}
