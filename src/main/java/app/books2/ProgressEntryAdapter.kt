/*
 * Reads and writes the OnAudioBook variant of BookItemFragment. fromJson collects __typename,
 * rewinds the reader and lets AvailabilitySnippetFragmentAdapter parse the whole object again into
 * the audio-book fragment; toJson writes __typename and then that fragment's fields into the same,
 * already open object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ProgressEntryAdapter : Adapter<BookItemFragment.OnAudioBook> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookItemFragment.OnAudioBook {
    var typename: String? = null
    while (true) {
      // Index 0 is __typename; any other result stops the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // the fragment reads the same object again
    reader.rewind()
    val audioBookFragment = AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws if __typename never appeared in the object.
    return BookItemFragment.OnAudioBook(typename!!, audioBookFragment)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookItemFragment.OnAudioBook) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)//__typename
    AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetAudioBookFragment)
  }
}
