/*
 * Converts a paged list of FeaturedSectionFragment items: a cursor string, plus a page array whose
 * elements go through BookItemDataAdapter. There is no rewind or fragment here, so the object is
 * read in a single pass and written back as cursor, then page.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PageAdapter2 : Adapter<FeaturedSectionFragment.Items> {
  /**
   * The when below maps index 0 to cursor and 1 to page, so reordering this list changes which
   * branch handles which key.
   */
  private val RESPONSE_NAMES = listOf<String>(
    "cursor",
    "page",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedSectionFragment.Items {
    var cursor: String? = null
    var page: List<FeaturedSectionFragment.Page>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each element of the page array is parsed as a FeaturedSectionFragment.Page object; an empty array yields
        // an empty list.
        1 ->
          page = BookItemDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both keys are required: a missing cursor or page makes its !! throw NullPointerException.
    return FeaturedSectionFragment.Items(
      cursor = cursor!!,
      page = page!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeaturedSectionFragment.Items,
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    // Each list element is written as its own object through obj(true), mirroring how it was read.
    BookItemDataAdapter.obj(true).list().toJson(writer,
        customScalarAdapters, value.page)
  }
}
