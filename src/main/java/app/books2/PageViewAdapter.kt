/*
 * Maps a JSON object with pageNumber and viewedAt to a ComicDocumentPosition and back, with
 * viewedAt converted to a ZonedDate through the custom TimestampAdapter.
 */
package app.books2

import adapters.TimestampAdapter
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageViewAdapter : Adapter<ComicDocumentPosition> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ComicDocumentPosition {
        var _pageNumber: Int? = null
        var _viewedAt: ZonedDate? = null
        while (true) {
            // Fields may arrive in any order, since selectName returns each one's index in
            // RESPONSE_NAMES (for example 1 for viewedAt); the loop ends on any other result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pageNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _viewedAt = TimestampAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are positional, page number first; a field missing from the JSON makes the
        // matching !! throw.
        return ComicDocumentPosition(
            _pageNumber!!,
            _viewedAt!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ComicDocumentPosition,
    ) {
        writer.name("pageNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
        writer.name("viewedAt")
        TimestampAdapter.toJson(writer, customScalarAdapters, value.viewedAt)
    }

    private val RESPONSE_NAMES = listOf("pageNumber", "viewedAt")
}
