/*
 * Reads and writes the library part of the goal query. It has two fields: an object handled by
 * TypenameAdapter2 and a list of nullable integers. Both are parsed in whatever order selectName
 * meets them and written back in a fixed order.
 */
package app.graphql.adapters

import app.queries.GoalQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BooksSummaryAdapter : Adapter<GoalQuery.Library> {
    /**
     * selectName returns the position of a field name in this list, so index 0 maps to books and 1
     * to yearsWithFinishedBooks in the when below. Reordering the list means reordering the
     * branches.
     */
    private val RESPONSE_NAMES = listOf("books", "yearsWithFinishedBooks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoalQuery.Library {
        var finishedBooks: GoalQuery.Books? = null
        var yearsWithFinishedBooks: List<Int?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, as TypenameAdapter2 is given a reader
                // it can rewind.
                0 -> finishedBooks = TypenameAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                // Elements may be null, so [2021, null, 2023] parses to a list holding a null. The
                // list itself is not wrapped in nullable().
                1 -> yearsWithFinishedBooks = IntAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. If either was absent, !! throws NullPointerException instead
        // of returning a partial Library.
        return GoalQuery.Library(
            books = finishedBooks!!,
            yearsWithFinishedBooks = yearsWithFinishedBooks!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoalQuery.Library) {
        writer.name("books")
        TypenameAdapter2.obj(true).toJson(writer, customScalarAdapters, value.books)
        writer.name("yearsWithFinishedBooks")
        IntAdapter.nullable().list().toJson(writer, customScalarAdapters, value.yearsWithFinishedBooks)
    }
}
