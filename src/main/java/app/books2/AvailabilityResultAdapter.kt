/*
 * Reads __typename and availability into an AvailabilitySnippetTextSerialFragment, plus a fragment
 * that AudiobookAvailabilityAdapter parses from the same object. fromJson scans the object once
 * for its own keys, rewinds, then lets the fragment adapter read the whole object; toJson likewise
 * writes its two keys and then the fragment's keys into the same object.
 */
package app.books2

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AvailabilityResultAdapter : Adapter<AvailabilitySnippetTextSerialFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "availability")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AvailabilitySnippetTextSerialFragment {
    var typename: String? = null
    var availability: AvailabilitySnippetTextSerialFragment.Availability? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> availability =
            AvailabilitySnippetAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // Because of the rewind above, the reader passed in must support going back within the current
    // object.
    var snippetTextSerialFragment = AudiobookAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    return AvailabilitySnippetTextSerialFragment(
      __typename = typename!!,
      availability = availability!!,
      snippetTextSerialFragment = snippetTextSerialFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AvailabilitySnippetTextSerialFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("availability")
    AvailabilitySnippetAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
    // No writer.name call comes before this one, so the fragment's fields land directly beside
    // __typename and availability.
    AudiobookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetTextSerialFragment)
  }
}
