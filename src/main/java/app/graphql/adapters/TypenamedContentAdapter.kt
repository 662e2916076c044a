/*
 * Parses a BookRelationsQuery.Book2 in two passes over the same object. The first pass picks out
 * "__typename" with StringAdapter, then the reader is rewound and RelationsAdapter reads the whole
 * object again into the fragment. toJson writes __typename and then lets RelationsAdapter add its
 * fields to the same object.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import app.books2.RelationsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenamedContentAdapter : Adapter<BookRelationsQuery.Book2> {
    /**
     * The first pass matches "__typename" and nothing else.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.Book2 {
        var typename: String? = null
        loop@ while (true) {
            val __typenameResponse = reader.selectName(RESPONSE_NAMES)
            when (__typenameResponse) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinding back to the start of the object lets the fragment adapter see every field, so
        // the reader must support rewind, as a buffered one does.
        reader.rewind()
        val relationsFragment = RelationsAdapter.fromJson(reader, customScalarAdapters)
        // A missing "__typename" makes !! throw, but only after the fragment has already been
        // parsed.
        return BookRelationsQuery.Book2(typename!!, relationsFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery.Book2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same JSON object right after __typename, under no
        // nested name.
        RelationsAdapter.toJson(writer, customScalarAdapters, value.relationsFragment)
    }
}
