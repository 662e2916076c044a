/*
 * Parses a BookRelationsQuery.Book1 by reading "__typename" with StringAdapter, rewinding the
 * reader and then handing the same object to RelationsAdapter for the relations fragment. toJson
 * mirrors this order, writing __typename and then the fragment's fields into the same JSON object.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import app.books2.RelationsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenamedTargetAdapter : Adapter<BookRelationsQuery.Book1> {
    /**
     * The first pass looks for "__typename" only, at index 0.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.Book1 {
        var typename: String? = null
        loop@ while (true) {
            val __typenameResponse = reader.selectName(RESPONSE_NAMES)
            when (__typenameResponse) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinding lets RelationsAdapter start again from the first field of this object, which
        // requires a reader that can go back, such as a buffered one.
        reader.rewind()
        val relationsFragment = RelationsAdapter.fromJson(reader, customScalarAdapters)
        // Without "__typename", the !! throws NullPointerException even though the fragment was
        // read.
        return BookRelationsQuery.Book1(typename!!, relationsFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery.Book1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adds its fields to the current object rather than under a field name of its
        // own.
        RelationsAdapter.toJson(writer, customScalarAdapters, value.relationsFragment)
    }
}
