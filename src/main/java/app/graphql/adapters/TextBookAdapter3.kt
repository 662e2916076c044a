package app.graphql.adapters

import app.queries.GetTextBookShortRecapQuery.ShortRecapTextBook
import app.queries.GetTextBookShortRecapQuery.ShortRecapTextBookData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes ShortRecapTextBookData of GetTextBookShortRecapQuery, holding a single required
 * textBook object.
 */
object TextBookAdapter3 : Adapter<ShortRecapTextBookData> {
    private val RESPONSE_NAMES = listOf("textBook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShortRecapTextBookData {
        var textBook: ShortRecapTextBook? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> textBook  = DocumentAdapter4.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response lacking textBook throws a NullPointerException here rather than yielding an
        // empty result.
        return ShortRecapTextBookData(
                textBook = textBook!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShortRecapTextBookData) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShortRecapTextBookData) {
        writer.name("textBook")
        DocumentAdapter4.obj().toJson(writer, customScalarAdapters, value.textBook)
    }
}
