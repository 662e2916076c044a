/*
 * Maps AudioBookFragment.Book to and from JSON. It reads __typename, rewinds, and lets
 * BookDetailsAdapter2 read the full object into bookFragment. toJson writes __typename and then
 * the fragment's fields into the same open object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterAdapter: Adapter<AudioBookFragment.Book> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookFragment.Book {
        var typename: String? = null
        // Only index 0 is kept, and any other result from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object
        reader.rewind()
        val bookFragment = BookDetailsAdapter2.fromJson(reader, customScalarAdapters)

        // A missing __typename makes typename!! throw, so no Book is built without it.
        return AudioBookFragment.Book(
            __typename = typename!!,
            bookFragment = bookFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookFragment.Book) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // There is no beginObject or endObject here, because the caller owns the surrounding
        // object.
        BookDetailsAdapter2.toJson(writer, customScalarAdapters, value.bookFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
