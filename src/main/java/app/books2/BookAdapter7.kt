/*
 * Converts an AudioBookUuidFragment to and from JSON whose only field is "book". That nested
 * object is handed to UuidPairAdapter3, wrapped by obj() so the nested object's braces are opened
 * and closed around it.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object BookAdapter7 : Adapter<AudioBookUuidFragment> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AudioBookUuidFragment {
    // Stays null until the "book" name is read. If the response lacks that name, the !! below
    // throws, because the fragment requires a value.
    var book: AudioBookUuidFragment.UuidPair? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> book = UuidPairAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AudioBookUuidFragment(
        book = book!!
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AudioBookUuidFragment
  ) {
    writer.name("book")
    UuidPairAdapter3.obj().toJson(writer, customScalarAdapters, value.book)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "book",
  )
}
