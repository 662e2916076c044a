/*
 * Converts PublisherFragment.Avatar to and from JSON. It reads __typename, then rewinds and lets
 * ImageInfoAdapter read the same object for the cover fragment. Writing does the reverse and
 * flattens the fragment's fields into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthorItemAdapter : Adapter<PublisherFragment.Avatar> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherFragment.Avatar {
    var typename: String? = null
    while (true) {
      // Only __typename is matched here; any other result from selectName ends the loop, and the
      // fragment fields are left for the second pass.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding needs a reader that can go back to the start of the current object.
    reader.rewind()
    val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)
    return PublisherFragment.Avatar(
      __typename = typename!!,
      coverFragment = coverFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PublisherFragment.Avatar) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    ImageInfoAdapter.toJson(writer, customScalarAdapters, `value`.coverFragment)
  }
}
