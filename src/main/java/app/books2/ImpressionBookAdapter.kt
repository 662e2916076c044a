/*
 * Converts Impression.ImpressionBook to and from GraphQL response JSON. fromJson reads
 * "__typename" first, then rewinds so PageAdapter3 can parse the whole object into the book item
 * fragment; toJson writes the type name and then PageAdapter3's fields into the same object.
 */
package app.books2

import json.JsonWriter2
import app.books2.Impression.ImpressionBook
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ImpressionBookAdapter : Adapter<ImpressionBook> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): ImpressionBook {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment reads the same object again from its start
        reader.rewind()
        // Needs the reader to be back at the object's start, or PageAdapter3 would see only the
        // fields after "__typename".
        val bookItemFragment = PageAdapter3.fromJson(reader, customScalarAdapters)
        // typename!! throws when "__typename" is absent.
        return ImpressionBook(typename!!, bookItemFragment)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ImpressionBook,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PageAdapter3.toJson(writer, customScalarAdapters, value.bookItemFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
