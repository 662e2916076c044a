/*
 * Reads and writes a BookDetails, whose only field is the required translators list, with each
 * element handled by TranslatorAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TranslatorsAdapter : Adapter<BookDetails> {

    private val responseNames = listOf("translators")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookDetails {
        var translators: List<BookDetails.BookDetailItem>? = null
        while (true) {
            // obj(true) buffers each list element in memory, which is what lets TranslatorAdapter
            // rewind within it; list() maps the JSON array to a List.
            when (reader.selectName(responseNames)) {
                // The list adapter wraps TranslatorAdapter built with DoubleAdapter and the flag true;
                // writing uses the same wrapping.
                0 -> translators = TranslatorAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // translators!! throws NullPointerException when the object had no translators field,
        // while an empty array gives an empty list.
        return BookDetails(
            translators = translators!!,
        )
    }

    /**
     * Uses the same obj(true).list() wrapping as fromJson, so each element is written as its own
     * object around TranslatorAdapter's fields.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookDetails) {
        writer.name("translators")
        TranslatorAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.translators)
    }
}
