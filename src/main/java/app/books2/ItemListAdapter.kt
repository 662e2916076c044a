/*
 * Maps a JSON section object to TopSection and back, with a nested items object handled by
 * CursorPageAdapter2 and two strings, all required. fromJson collects keys in any order and builds
 * the section once the loop ends; toJson writes items, name and uuid.
 */
package app.books2

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object ItemListAdapter : Adapter<TopSection> {
  private val RESPONSE_NAMES: List<String> = listOf("items", "name", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopSection {
    var items: TopSection.TopItems? = null
    var name: String? = null
    var uuid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> items = CursorPageAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing items, name or uuid key leaves its local null, so the matching !! throws
    // NullPointerException.
    return TopSection(
      items = items!!,
      name = name!!,
      uuid = uuid!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TopSection,
  ) {
    writer.name("items")
    // Only name/value pairs are written; opening and closing the object is up to the caller.
    CursorPageAdapter2.obj().toJson(writer, customScalarAdapters, value.items)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
