/*
 * Parses a BookRelationsQuery.Book3 in two passes. The first pass reads "__typename" through
 * StringAdapter, then the reader is rewound so RelationsAdapter can consume the same object again
 * as the relations fragment. On output, __typename is written first and the fragment's fields
 * follow in the same object.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import app.books2.RelationsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenamedItemAdapter : Adapter<BookRelationsQuery.Book3> {
    /**
     * The first pass looks for "__typename" only, and selectName returns 0 for it.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.Book3 {
        var typename: String? = null
        loop@ while (true) {
            val __typenameResponse = reader.selectName(RESPONSE_NAMES)
            when (__typenameResponse) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without this rewind, RelationsAdapter would start where the first pass stopped and miss
        // the fields it passed over, so the reader has to support rewinding.
        reader.rewind()
        val relationsFragment = RelationsAdapter.fromJson(reader, customScalarAdapters)
        // If "__typename" was absent, the !! throws NullPointerException after the fragment read.
        return BookRelationsQuery.Book3(typename!!, relationsFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery.Book3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // RelationsAdapter writes into the current object and opens no nested one.
        RelationsAdapter.toJson(writer, customScalarAdapters, value.relationsFragment)
    }
}
