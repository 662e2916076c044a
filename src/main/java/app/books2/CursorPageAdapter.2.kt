/*
 * Converts a cursor-paginated page into CursorPage and back. The cursor string marks the position,
 * and page is a list of items. Each item goes through PageItemAdapter wrapped in a buffered
 * object. fromJson accepts the two fields in either order and requires both of them. toJson always
 * writes cursor first and page second.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CursorPageAdapter : Adapter<CursorPage> {
  private val RESPONSE_NAMES = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorPage {
    var cursor: String? = null
    var page: List<PageItem>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each element is wrapped in its own buffered object, so the item adapter can rewind
        // within its element. An empty JSON array yields an empty list, not null.
        1 -> page = PageItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing cursor or page throws here, even when the other field was read.
    return CursorPage(
        cursor = cursor!!,
        page = page!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CursorPage,
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    // Writing uses the same buffered obj-then-list chain as reading.
    PageItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
