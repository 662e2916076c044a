/*
 * Converts an object with a cursor and a page list to AudiobookItemsFragment and back, passing
 * each page element to TypedItemAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object QuotesPageAdapter : Adapter<AudiobookItemsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudiobookItemsFragment {
    var cursor: String? = null
    var page: List<AudiobookItemsFragment.Page>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // Elements are wrapped with obj(true), the buffered form, so TypedItemAdapter can rewind
        // inside each element.
        1 -> page = TypedItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both cursor and page are required, and a missing one throws NullPointerException here.
    val cursor_ = cursor!!
    val page_ = page!!
    return AudiobookItemsFragment(cursor_, page_)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudiobookItemsFragment) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    // Writing uses the same obj(true).list() chain, so output elements have the same shape as
    // those read in.
    TypedItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
