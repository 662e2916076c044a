/*
 * Converts the cursor-and-page items object of a RatingSectionSnippet, reading the cursor string
 * and a page list whose elements BookAdapter2 decodes.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TextbookItemsAdapter : Adapter<RatingSectionSnippet.Items> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RatingSectionSnippet.Items {
        var _cursor: String? = null
        var _page: List<RatingSectionSnippet.Page>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each page element so BookAdapter2 can rewind within it, and
                // list() reads the array in order.
                1 -> _page = BookAdapter2.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a missing cursor or page leaves its variable null and the !!
        // throws, while an empty page array gives an empty list.
        return RatingSectionSnippet.Items(
            cursor = _cursor!!,
            page = _page!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RatingSectionSnippet.Items,
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        BookAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }

    private val RESPONSE_NAMES = listOf<String>("cursor", "page")
}
