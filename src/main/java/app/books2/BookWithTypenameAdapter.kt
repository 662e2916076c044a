/*
 * Reads a shelf page by taking its __typename, then letting SeriesAdapter2 parse the same object
 * for the rest.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookWithTypenameAdapter : Adapter<ShelvesSectionFragment.Page> {
  private val RESPONSE_NAMES = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShelvesSectionFragment.Page {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Returns to the start of the object so SeriesAdapter2 sees every field again; the reader must
    // support rewinding, as one from obj(true) does.
    reader.rewind()
    val bookshelfFragment = SeriesAdapter2.fromJson(reader, customScalarAdapters)
    return ShelvesSectionFragment.Page(
            __typename!!,
            bookshelfFragment
    )
  }

  /**
   * There are no begin or end object calls, so __typename and the fragment's fields go into the
   * one object the caller opened.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ShelvesSectionFragment.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SeriesAdapter2.toJson(writer, customScalarAdapters, value.bookshelfFragment)
  }
}
