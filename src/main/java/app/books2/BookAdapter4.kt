/*
 * Converts a SearchSnippetTextBookFragment to and from JSON by reading its own fields first and
 * then reading the same object again for the nested snippet fragment. Writing follows the same
 * order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookAdapter4: Adapter<SearchSnippetTextBookFragment> {
    private val fieldNames = listOf("__typename", "book")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetTextBookFragment {
        var typename: String? = null
        var book: SearchSnippetTextBookFragment.Book? = null

        // selectName returns the index in fieldNames of the next known key and skips unknown keys.
        // At the end of the object it returns -1, so for {"__typename":…,"book":…} the loop sees
        // 0, 1, then -1 and stops.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested book object so that its adapter can rewind inside
                // it.
                1 -> book = BookTagsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The loop has consumed the object, so the reader must go back to its start before
        // BookStatusAdapter can read the fields it needs.
        reader.rewind()
        val snippetTextBookFragment = BookStatusAdapter.fromJson(reader, customScalarAdapters)

        // If __typename or book is absent, !! throws NullPointerException.
        return SearchSnippetTextBookFragment(
            __typename = typename!!,
            book = book!!,
            snippetTextBookFragment = snippetTextBookFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchSnippetTextBookFragment
    ) {
        // Only names and values are written here, so the caller must already have opened the
        // enclosing object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("book")
        BookTagsAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
        BookStatusAdapter.write(writer, customScalarAdapters, value.snippetTextBookFragment)
    }
}
