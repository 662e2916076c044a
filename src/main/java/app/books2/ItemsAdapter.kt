/*
 * Reads and writes one page of a simple section's items, made of a cursor string and a list of
 * entries. Each list element goes through MediaItemAdapter. That adapter is wrapped to handle the
 * element's JSON object and to let the element itself be null.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

internal object ItemsAdapter : Adapter<SnippetSimpleSection.SimpleItems> {
  private val RESPONSE_NAMES: List<String> = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetSimpleSection.SimpleItems {
    var cursor: String? = null
    var page: List<SnippetSimpleSection.SnippetSimplePage?>? = null

    while(true) {
      // Index 0 is cursor and 1 is page; any other result from selectName stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // An element that is null stays null in the list. An empty array gives an empty list
        // rather than null.
        1 -> page = MediaItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either `!!` throws if its field was absent from the object.
    return SnippetSimpleSection.SimpleItems(
      cursor = cursor!!, page = page!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SnippetSimpleSection.SimpleItems) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    MediaItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.page)
  }
}
