/*
 * Converts BookItemFragment.OnTextSerial to and from JSON. It holds its own __typename plus the
 * fields of a fragment that AvailabilityResultAdapter reads and writes over the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserItemAdapter : Adapter<BookItemFragment.OnTextSerial> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookItemFragment.OnTextSerial {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds to the start of the object so AvailabilityResultAdapter reads every field a second
    // time, __typename included.
    reader.rewind()
    val textSerialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)
    // The local textSerialFragment fills availabilitySnippetTextSerialFragment; the names differ,
    // but it is the value just read.
    return BookItemFragment.OnTextSerial(
      __typename = typename!!,
      availabilitySnippetTextSerialFragment = textSerialFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BookItemFragment.OnTextSerial) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    AvailabilityResultAdapter.toJson(writer, customScalarAdapters, `value`.availabilitySnippetTextSerialFragment)
  }
}
