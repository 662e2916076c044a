/*
 * Converts FinishedBooksFragment.OnComicBook to and from JSON. fromJson first reads __typename and
 * the optional progress object, then rewinds and passes the whole object to
 * ItemAvailabilityAdapter for the availability fragment. toJson writes the two named fields, then
 * appends the fragment's fields to the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.books2.FinishedBooksFragment.ComicBookProgress
import app.books2.FinishedBooksFragment.OnComicBook

object ProgressItemAdapter3 : Adapter<OnComicBook> {
  private val RESPONSE_NAMES = listOf("__typename", "progress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnComicBook {
    var typename: String? = null
    var progress: ComicBookProgress? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns JSON null into a null progress; obj() reads a present object through
        // FinishedAtAdapter3 without buffering.
        1 -> progress = FinishedAtAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, ItemAvailabilityAdapter would start after the fields already read and
    // would miss them.
    reader.rewind()
    val availabilitySnippet = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    return OnComicBook(
      __typename = typename!!,
      progress = progress,
      availabilitySnippet = availabilitySnippet
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnComicBook) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    writer.name("progress")
    FinishedAtAdapter3.obj().nullable().toJson(writer, customScalarAdapters, `value`.progress)
    ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, `value`.availabilitySnippet)
  }
}
