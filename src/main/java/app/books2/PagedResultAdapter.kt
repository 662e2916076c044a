/*
 * Reads and writes a FinishedBooksFragment, a page of results carrying a total, a cursor and a
 * list of page items. Unlike the fragment-wrapping adapters, this adapter never rewinds, because
 * every field is read directly in one pass.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PagedResultAdapter: Adapter<FinishedBooksFragment> {
    private val fieldNames = listOf("total", "cursor", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksFragment {
        var total: Int? = null
        var cursor: String? = null
        var page: List<FinishedBooksFragment.Page>? = null

        // For example, {"total":2,"cursor":"c","page":[{…},{…}]} sets total to 2 and cursor to
        // "c", and produces a two-item page list. Unknown keys are skipped.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each list element is buffered by obj(true) so that MediaItemAdapter2 can rewind
                // within that element. An empty JSON array gives an empty list, not null.
                2 -> page = MediaItemAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // total, cursor and page are all mandatory, and any one of them missing throws
        // NullPointerException.
        return FinishedBooksFragment(
            total = total!!,
            cursor = cursor!!,
            page = page!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: FinishedBooksFragment
    ) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        // Writes the page list as a JSON array, using the same buffered element adapter as
        // reading.
        MediaItemAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
