/*
 * Reads and writes BookshelfFragment.Cover, which pairs the object's __typename with a fragment
 * that ImageInfoAdapter parses from the same JSON object. fromJson first scans for __typename,
 * then rewinds and hands the whole object to ImageInfoAdapter. writeValue does the reverse: it
 * writes __typename, then the fragment's fields with no key of their own.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemRefWrapperAdapter : Adapter<BookshelfFragment.Cover> {
    private val responseNames = listOf(
        "__typename", // 0
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfFragment.Cover {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) // Strings
                else -> break
            }
        }

        // rewind returns the reader to the start of this object, which needs a buffered reader, so
        // the fragment adapter sees every field again, including ones this loop skipped.
        reader.rewind()
        val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if the object had no __typename key.
        return BookshelfFragment.Cover(
            __typename = typename!!,
            coverFragment = coverFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfFragment.Cover) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfFragment.Cover) {
        writer.name(responseNames[0]) // __typename
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
    }
}
