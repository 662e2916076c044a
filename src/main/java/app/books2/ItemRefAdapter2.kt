/*
 * Converts the Cover2 object of BookFragment: the __typename string, plus a cover fragment that
 * ImageInfoAdapter reads from the same object after a rewind. Because of that rewind, the reader
 * it receives must support going back to the start of the object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemRefAdapter2 : Adapter<BookFragment.Cover2> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookFragment.Cover2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)

    // The model field is named typename, not __typename as in the sibling types; the !! throws if
    // the key was missing.
    return BookFragment.Cover2(
      typename = typename!!,
      coverFragment = coverFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BookFragment.Cover2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The cover fragment's fields are written into the current object after __typename, with no
    // key of their own.
    ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
  }
}
