/*
 * Reads and writes ComicBookFragment, whose availability and book objects are both required and
 * are passed to NamedItemAdapter and TypedValueAdapter. Both nested adapters are wrapped with
 * obj(true), which buffers each nested object before its adapter reads it.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object AvailabilityBookAdapter: Adapter<ComicBookFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "availability",
    "book"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookFragment {
    var availability: ComicBookFragment.Availability? = null
    var book: ComicBookFragment.Book? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> availability = NamedItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> book = TypedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field goes through nullable(), and a key that never appears in the object makes the
    // matching !! throw instead of producing a partial fragment.
    return ComicBookFragment(
      availability = availability!!,
      book = book!!
    )
  }

  /**
   * Writes name and value pairs only, so the enclosing object must already have been opened by
   * whoever calls this adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComicBookFragment) {
    writer.name("availability")
    NamedItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
    writer.name("book")
    TypedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
  }
}
