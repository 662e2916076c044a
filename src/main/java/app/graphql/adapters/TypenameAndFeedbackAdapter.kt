/*
 * Reads the text serial object of TextSerialQuery in two passes over the same JSON object. The
 * first pass picks out __typename; the reader then rewinds and BookProgressAdapter reads the whole
 * object as the full text serial fragment. Writing puts __typename and the fragment's fields into
 * one object.
 */
package app.graphql.adapters

import app.books2.BookProgressAdapter
import app.queries.TextSerialQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the text serial of TextSerialQuery: __typename, then the full text serial fragment read
 * again from the start of the same object.
 */
object TypenameAndFeedbackAdapter : Adapter<TextSerialQuery.TextSerial> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialQuery.TextSerial {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind moves the reader back to the start of this object, so BookProgressAdapter sees
        // every field, including those passed while looking for __typename.
        reader.rewind()
        val fullTextSerialFragment = BookProgressAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: without it, !! throws NullPointerException.
        return TextSerialQuery.TextSerial(typename!!, fullTextSerialFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextSerialQuery.TextSerial) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BookProgressAdapter.toJson(writer, customScalarAdapters, value.fullTextSerialFragment)
    }
}
