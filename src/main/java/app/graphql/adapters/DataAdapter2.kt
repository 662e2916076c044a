/*
 * Converts the data of BookImpressionsQuery between JSON and objects, handing each of its four
 * optional roots to its own impressions adapter. Reading and writing use the same wrapper chain,
 * obj(true) then nullable(). A root that is null or absent in the response comes back null, and
 * the writer emits all four keys, with null for a missing root.
 */
package app.graphql.adapters

import app.queries.BookImpressionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of BookImpressionsQuery: the four roots, each present only when the
 * query asked for it. Each root shares its object with a fragment, so it is read buffered.
 */
object DataAdapter2 : Adapter<BookImpressionsQuery.Data> {
    /**
     * Each name's position in this list is the index selectName returns and the when branch that
     * handles it.
     */
    private val RESPONSE_NAMES = listOf("textBook", "textSerial", "audioBook", "comicBook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookImpressionsQuery.Data {
        var textBook: BookImpressionsQuery.TextBook? = null
        var textSerial: BookImpressionsQuery.TextSerial? = null
        var audioBook: BookImpressionsQuery.AudioBook? = null
        var comicBook: BookImpressionsQuery.ComicBook? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For a response with only textBook set, the other three variables stay null
                // through the loop.
                0 -> textBook = ImpressionsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> textSerial = ImpressionsAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> audioBook = ImpressionsAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> comicBook = ImpressionsStatsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Roots are passed through without !!, so no combination of missing roots throws here.
        return BookImpressionsQuery.Data(
            textBook = textBook,
            textSerial = textSerial,
            audioBook = audioBook,
            comicBook = comicBook,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookImpressionsQuery.Data) {
        writer.name("textBook")
        ImpressionsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textBook)
        writer.name("textSerial")
        ImpressionsAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.textSerial)
        writer.name("audioBook")
        ImpressionsAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.audioBook)
        writer.name("comicBook")
        ImpressionsStatsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.comicBook)
    }
}
