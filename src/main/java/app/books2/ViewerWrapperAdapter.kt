/*
 * Converts TextBookSyncItem.CurrentPosition, made of __typename and a textDocumentPosition
 * fragment that ReadProgressAdapter parses from the same JSON object. fromJson reads __typename,
 * rewinds, then lets ReadProgressAdapter read the whole object. writeValue writes __typename
 * followed by the fragment's fields, with no key of their own.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A parser for [TextBookSyncItem.CurrentPosition]
 */
object ViewerWrapperAdapter : Adapter<TextBookSyncItem.CurrentPosition> {
    private val responseNames = listOf(
        "__typename", // 0
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBookSyncItem.CurrentPosition {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind goes back to this object's first key, which works only on a buffered reader, so
        // the fragment parser can read the keys the loop skipped.
        reader.rewind()
        val textDocumentPosition = ReadProgressAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws NullPointerException here.
        return TextBookSyncItem.CurrentPosition(
            __typename = typename!!,
            textDocumentPosition = textDocumentPosition,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextBookSyncItem.CurrentPosition) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextBookSyncItem.CurrentPosition) {
        writer.name("__typename") // __typename
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields go into the same JSON object right after __typename, not nested
        // under a key.
        ReadProgressAdapter.toJson(writer, customScalarAdapters, value.textDocumentPosition)
    }

}
