/*
 * Reads and writes TopSection.TopItems, a cursor string together with a list of TopSection.TopPage
 * entries. Each page entry goes through MediaSummaryAdapter, wrapped by obj(true) and by list().
 * obj(true) buffers each element so MediaSummaryAdapter can rewind within it, and list() handles
 * the JSON array.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
        // Each field is matched by name, so cursor and page may arrive in either order; the loop
        // stops on the first result that is neither 0 nor 1.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> page = MediaSummaryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either never appeared, its !! throws NullPointerException.
        // An empty page array is accepted and gives an empty list.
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
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        MediaSummaryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
