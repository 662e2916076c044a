/*
 * Handles PublisherQuery.Comicbooks, whose JSON object carries "__typename" plus the flattened
 * fields of a comicbook items fragment. fromJson takes __typename, then rewinds so
 * CursorPageAdapter reads the same object from its start. toJson writes __typename and lets that
 * adapter add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.books2.CursorPageAdapter
import app.queries.PublisherQuery

object TypenameFragmentAdapter : Adapter<PublisherQuery.Comicbooks> {
    /**
     * Only __typename is selected here; the object's other fields are taken by the fragment pass
     * after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherQuery.Comicbooks {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read again from the start of the same object
        reader.rewind()
        // The rewind needs a reader that can return to the start of the object, such as a buffered
        // obj(true) reader.
        val comicbookItemsFragment = CursorPageAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws if the object had no __typename.
        return PublisherQuery.Comicbooks(
                __typename = typename!!,
                comicbookItemsFragment = comicbookItemsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublisherQuery.Comicbooks) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name comes before this call, so the fragment's fields are written straight into the
        // current object.
        CursorPageAdapter.toJson(writer, customScalarAdapters, value.comicbookItemsFragment)
    }
}
