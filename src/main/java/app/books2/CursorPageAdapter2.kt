package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a cursor-paged list whose entries are parsed by MediaSummaryAdapter.
 */
object CursorPageAdapter2: Adapter<TopSection.TopItems> {
    private val FIELD_NAMES = listOf(
        "cursor",
        "page"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TopSection.TopItems {
        var cursor: String? = null
        var page: List<TopSection.TopPage>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Keys not in FIELD_NAMES end the loop, so any field after an unknown key is never
                // read.
                0 -> cursor = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> page = d_2.a(d_2.c(MediaSummaryAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; a missing key throws a NullPointerException here rather than
        // building a partial page.
        return TopSection.TopItems(
            cursor = cursor!!,
            page = page!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TopSection.TopItems,
    ) {
        writer.r2("cursor")
        d_2.a.toJson(writer, customScalarAdapters, value.cursor)
        writer.r2("page")
        // The page adapter is wrapped by the same d_2 calls as in fromJson, so a list written here
        // reads back through the same path.
        d_2.a(d_2.c(MediaSummaryAdapter, true)).toJson(writer, customScalarAdapters, value.page)
    }
}
