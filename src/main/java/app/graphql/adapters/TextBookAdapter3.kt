/*
 * Reads the textBook field with DocumentAdapter4 wrapped in obj(), which opens and closes that
 * nested object around the call, and writes it back under the same name.
 */
package app.graphql.adapters

import app.queries.GetTextBookShortRecapQuery.TextBook
import app.queries.GetTextBookShortRecapQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes Data of GetTextBookShortRecapQuery, holding a single required
 * textBook object.
 */
object TextBookAdapter3 : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("textBook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var textBook: TextBook? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Once selectName yields no listed index, the else branch ends the loop with
                // whatever has been read so far.
                0 -> textBook  = DocumentAdapter4.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no textBook was read, textBook!! throws, so a Data is never built without it.
        return Data(
                textBook = textBook!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("textBook")
        DocumentAdapter4.obj().toJson(writer, customScalarAdapters, value.textBook)
    }
}
