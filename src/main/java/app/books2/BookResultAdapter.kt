/*
 * Reads and writes an Impression. The loop collects __typename and the nested book object, then
 * the reader is rewound so PostAdapter can read the same object again into
 * impressionWithoutBookFragment. The reader must therefore be able to rewind to the object's
 * start. On output, __typename and book are written first, and PostAdapter then appends its fields
 * into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookResultAdapter: Adapter<Impression> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Impression {
        var typename: String? = null
        var book: Impression.ImpressionBook? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) asks for a buffered object adapter, so the nested book object can be
                // read more than once if its adapter rewinds.
                1 -> book = ImpressionBookAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object
        reader.rewind()
        val impressionWithoutBookFragment = PostAdapter.fromJson(reader, customScalarAdapters)

        // Both typename!! and book!! throw when that field was absent.
        return Impression(
            __typename = typename!!,
            book = book!!,
            impressionWithoutBookFragment = impressionWithoutBookFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Impression) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("book")
        ImpressionBookAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
        PostAdapter.toJson(writer, customScalarAdapters, value.impressionWithoutBookFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename", "book")
}
