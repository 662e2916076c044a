/*
 * Reads and writes a BookItemFragment.OnTextBook, whose only direct field is __typename. The rest
 * of the same JSON object is handed to AvailabilitySectionAdapter, which reads it again from the
 * start, and its result becomes the nested availability fragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContainerAdapter : Adapter<BookItemFragment.OnTextBook> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookItemFragment.OnTextBook {
        var typename: String? = null

        // Keys other than __typename are skipped here, and the loop ends when selectName returns
        // -1 at the end of the object.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without this rewind the reader would sit at the end of the object and the fragment
        // adapter would find no fields.
        reader.rewind()
        val textBookFragment = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes !! throw NullPointerException.
        return BookItemFragment.OnTextBook(
            __typename = typename!!,
            availabilitySnippetTextBookFragment = textBookFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BookItemFragment.OnTextBook
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename, with no
        // name of their own.
        AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
    }
}
