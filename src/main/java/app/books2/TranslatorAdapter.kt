/*
 * Parses and writes one BookDetails.BookDetailItem: the object's __typename plus an author that
 * AuthorAdapter reads from the same object. It serves as the element adapter of the translators
 * list in TranslatorsAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TranslatorAdapter : Adapter<BookDetails.BookDetailItem> {

    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookDetails.BookDetailItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // Rewinding lets AuthorAdapter read the object from its start after the __typename scan
        // has consumed it.
        reader.rewind()
        val author = AuthorAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw NullPointerException.
        return BookDetails.BookDetailItem(
            typename = typename!!,
            author = author
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookDetails.BookDetailItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AuthorAdapter.toJson(writer, customScalarAdapters, value.author)
    }
}
