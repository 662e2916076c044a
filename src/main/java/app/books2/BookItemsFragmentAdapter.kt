/*
 * Converts a BookItemsFragment to and from JSON by reading a page list and a cursor string.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object BookItemsFragmentAdapter : Adapter<BookItemsFragment> {
  private val RESPONSE_NAMES = listOf("page", "cursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookItemsFragment {
    var page: List<BookItemsFragment.Page>? = null
    var cursor: kotlin.String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BookTypeAdapter2 reads each array element as a buffered object, and list() collects the
        // elements in array order.
        0 -> page =
            BookTypeAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // page and cursor are both required, so a missing one makes !! throw, while an empty page
    // array yields an empty list.
    return BookItemsFragment(
      page = page!!,
      cursor = cursor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BookItemsFragment
  ) {
    // Writes the fields without opening an object, so the caller must already have begun one.
    writer.name("page")
    BookTypeAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)

    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
