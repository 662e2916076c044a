/*
 * Converts TextBook.TextBookBook. __typename is picked out first, the reader is rewound to the
 * object's start, and BookDetailsAdapter2 reads the whole object again into bookFragment.
 * Serialising writes __typename and then delegates, so both sets of fields share one JSON object
 * opened by the caller.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesRecommendationAdapter: Adapter<TextBook.TextBookBook> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBook.TextBookBook {
        var typename: String? = null
        // The loop exits at the first result other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object
        reader.rewind()
        val bookFragment = BookDetailsAdapter2.fromJson(reader, customScalarAdapters)

        // typename!! throws when __typename was absent.
        return TextBook.TextBookBook(
            __typename = typename!!,
            bookFragment = bookFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextBook.TextBookBook) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BookDetailsAdapter2.toJson(writer, customScalarAdapters, value.bookFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
