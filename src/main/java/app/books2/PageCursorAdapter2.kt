/*
 * Reads and writes BookSeriesItemsFragment, one page of series items plus a cursor string.
 * BookFragmentAdapter2 handles the page array element by element, and each element is wrapped with
 * obj(true) so it is buffered as its own object. The cursor goes through StringAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageCursorAdapter2 : Adapter<BookSeriesItemsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookSeriesItemsFragment {
        var page: List<BookSeriesItemsFragment.Page>? = null
        var cursor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() expects a JSON array, and an empty array gives an empty list, which still
                // passes the !! check below.
                0 -> page = BookFragmentAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }

        }

        // A missing page or cursor leaves its variable null, and !! then throws
        // NullPointerException.
        return BookSeriesItemsFragment(
            page = page!!,
            cursor = cursor!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookSeriesItemsFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookSeriesItemsFragment) {
        writer.name("page")
        BookFragmentAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)

        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }

    private val RESPONSE_NAMES = listOf(
        "page",
        "cursor"
    )
}
