/*
 * Reads and writes a ComicbookItemsFragment, which is a cursor string plus a list of page objects,
 * each handled by PageAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object CursorPageAdapter : Adapter<ComicbookItemsFragment> {
    private val RESPONSE_NAMES = listOf("cursor", "page")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicbookItemsFragment {
        var cursor: String? = null
        var page: List<ComicbookItemsFragment.Page>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each array element as a whole object, which lets an element
                // adapter that rewinds read the element more than once; list() applies this to
                // every entry.
                1 -> page = PageAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if cursor or page was absent from the JSON, !! throws
        // NullPointerException.
        return ComicbookItemsFragment(
            cursor = cursor!!,
            page = page!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicbookItemsFragment) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        // Writing uses the same obj(true).list() chain as reading, so each page is written through
        // PageAdapter.
        PageAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
