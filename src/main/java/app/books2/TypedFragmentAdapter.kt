package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * The object carries only __typename itself; the remaining keys belong to the position data that
 * ReadProgressAdapter reads from the same object.
 */
object TypedFragmentAdapter : Adapter<FullTextBookFragment.CurrentPosition> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment.CurrentPosition {
        // __typename field
        var typename: String? = null

        // Repeats while the next key is __typename, so a repeated key keeps the last value; the
        // first other key ends the loop.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // reader.rewind() is called before ReadProgressAdapter reads the same object again; ReadProgressAdapter
        // must not run first.
        reader.rewind()
        val textDocumentPosition = ReadProgressAdapter.fromJson(reader, customScalarAdapters)

        return FullTextBookFragment.CurrentPosition(
                __typename = typename!!,
                textDocumentPosition = textDocumentPosition
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.CurrentPosition) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No key is written here; ReadProgressAdapter writes its own keys into the same object.
        ReadProgressAdapter.toJson(writer, customScalarAdapters, value.textDocumentPosition)
    }
}
