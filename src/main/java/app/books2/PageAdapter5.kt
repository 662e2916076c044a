package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

object PageAdapter5 : Adapter<SimpleSectionFragment.SectionItems> {
    /**
     * Cursor is index 0 and page index 1 for the when in fromJson.
     */
    private val RESPONSE_NAMES = listOf("cursor", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimpleSectionFragment.SectionItems {
        var cursor: String? = null
        var page: List<CollectionItem>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = d_2.a.fromJson(reader, customScalarAdapters)
                // Page is a list built with d_2.a around a d_2.c wrapper of CollectionItemAdapter.
                1 -> page = d_2.a(d_2.c(CollectionItemAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both cursor and page must be present; the !! throws if either is missing.
        return SimpleSectionFragment.SectionItems(
            cursor = cursor!!,
            page = page!!
        )
    }

    override fun toJson(writer: T3.d_2, customScalarAdapters: CustomScalarAdapters, value: SimpleSectionFragment.SectionItems) {
        writer.r2("cursor")
        d_2.a.toJson(writer, customScalarAdapters, value.cursor)

        writer.r2("page")
        // Uses the same wrapper chain as fromJson so written pages read back alike.
        d_2.a(d_2.c(CollectionItemAdapter, true)).toJson(writer, customScalarAdapters, value.page)
    }
}
