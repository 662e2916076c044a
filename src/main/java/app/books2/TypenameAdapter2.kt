/*
 * JSON adapter for a quote serial's current position, which the JSON stores as one flat object.
 * Reading makes two passes over it. The first pass picks out `__typename`; the reader then
 * rewinds, and `ReadProgressAdapter` reads the text position from the same fields. Writing emits
 * both parts into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameAdapter2 : Adapter<QuoteTextSerialProgressFragment.CurrentPosition> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteTextSerialProgressFragment.CurrentPosition {
        var typename: String? = null

        // Only `__typename` is matched, and any other result from `selectName` stops this first
        // pass.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        // The rewind lets the fragment adapter see every field from the start, including any
        // fields this loop already passed.
        reader.rewind()

        val progressFragment: TextDocumentPosition = ReadProgressAdapter.fromJson(reader, customScalarAdapters)
        // The `!!` throws when `__typename` is absent or null.
        return QuoteTextSerialProgressFragment.CurrentPosition(typename!!, progressFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteTextSerialProgressFragment.CurrentPosition) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written straight after `__typename` with no nested object,
        // matching the flat layout that reading expects.
        ReadProgressAdapter.toJson(writer, customScalarAdapters, value.textDocumentPosition)
    }
}
