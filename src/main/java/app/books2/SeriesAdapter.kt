/*
 * Converts an availability object into AvailabilitySnippetTextBook.Availability and back. fromJson
 * reads __typename, rewinds, and then has AgeStateAdapter parse the fragment from the same object,
 * which requires a reader that supports rewind. toJson writes __typename followed by the
 * fragment's fields, without a separate name for the fragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesAdapter : Adapter<AvailabilitySnippetTextBook.Availability> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilitySnippetTextBook.Availability {
    var typename: String? = null

    // Any field other than __typename is left for the fragment pass after the rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the start of the same object
    reader.rewind()
    // The fragment is parsed unconditionally, with no check of the typename, unlike the ComicBook
    // case in PageAdapter.
    val availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)
    return AvailabilitySnippetTextBook.Availability(
        __typename = typename!!,
        availabilityFragment = availabilityFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AvailabilitySnippetTextBook.Availability,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written straight into the current object, next to __typename.
    AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
  }
}
