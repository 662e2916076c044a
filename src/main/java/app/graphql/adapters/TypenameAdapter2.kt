/*
 * Reads the books object of the goal query as a __typename plus one fragment that
 * PagedResultAdapter parses from the same JSON object. The fragment is parsed for every typename,
 * with no type check, so the reader must be able to rewind. Writing emits __typename followed by
 * the fragment's own fields.
 */
package app.graphql.adapters

import app.queries.GoalQuery
import app.books2.PagedResultAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter2 : Adapter<GoalQuery.Books> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoalQuery.Books {
        var typename: String? = null
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The typename scan has moved the reader forward. Rewinding brings it back to the start of
        // the object so PagedResultAdapter sees every field.
        reader.rewind()
        val finishedBooksFragment = PagedResultAdapter.fromJson(reader, customScalarAdapters)

        // The !! runs only after the fragment has been parsed, so a missing __typename fails here
        // and not before the fragment read.
        return GoalQuery.Books(
            __typename = typename!!,
            finishedBooksFragment = finishedBooksFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoalQuery.Books) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PagedResultAdapter.toJson(writer, customScalarAdapters, value.finishedBooksFragment)
    }

    private val TYPENAME_KEYS = listOf("__typename")
}
