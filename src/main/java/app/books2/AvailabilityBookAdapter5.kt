/*
 * Reads and writes a TextBook as a JSON object with an availability and a book field, each handled
 * by a nested adapter. Both nested adapters are wrapped with obj(true), which buffers the nested
 * object so its adapter may rewind over it. toJson writes the two fields in fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AvailabilityBookAdapter5 : Adapter<TextBook> {
    private val RESPONSE_NAMES = listOf<String>(
        "availability",
        "book"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBook {
        var availability: TextBook.TextBookAvailability? = null
        var book: TextBook.TextBookBook? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> availability = BookRecommendationAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> book = SeriesRecommendationAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, whichever order they arrived in: if either is absent, the !!
        // throws before a TextBook is built.
        return TextBook(
            availability = availability!!,
            book = book!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextBook) {
        writer.name("availability")
        BookRecommendationAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
        writer.name("book")
        SeriesRecommendationAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
    }
}
