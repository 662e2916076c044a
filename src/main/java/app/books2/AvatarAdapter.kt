/*
 * Converts an avatar object that carries __typename plus fragment fields spread into the same JSON
 * object. fromJson first collects __typename, then rewinds and lets ImageInfoAdapter read the
 * object again from the start. This only works when the reader is buffered, as it is through
 * AuthorAdapter's obj(true). toJson writes __typename and then the fragment's fields into the same
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvatarAdapter : Adapter<PersonFragment.Avatar2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonFragment.Avatar2 {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the start of the same object
    reader.rewind()
    // This second pass relies on the rewind above, because the first loop has already consumed the
    // object.
    val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes `!!` throw here, after the fragment has already been parsed.
    return PersonFragment.Avatar2(
        __typename = typename!!,
        coverFragment = coverFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonFragment.Avatar2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields land directly beside
    // __typename.
    ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
  }
}
