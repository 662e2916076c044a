package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads the translators list, each element parsed by TranslatorAdapter.
 */
object TranslatorsAdapter : Adapter<BookDetails> {

    private val responseNames = listOf("translators")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookDetails {
        var translators: List<BookDetails.BookDetailItem>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // The list adapter wraps TranslatorAdapter built with d_2.c and the flag true;
                // writing uses the same wrapping.
                0 -> translators = d_2.a(d_2.c(TranslatorAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BookDetails(
            translators = translators!!,
        )
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookDetails) {
        writer.name("translators")
        d_2.a(d_2.c(TranslatorAdapter, true)).b(writer, customScalarAdapters, value.translators)
    }
}
