/*
 * Maps an external link's cover between JSON and ExternalLinkFragment.Cover. It reads __typename
 * first, then rewinds so ImageInfoAdapter reads the cover fields from the same object, so the
 * reader has to support rewind.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An external link's cover: __typename, then coverFragment read again from the same object.
 */
object CoverRefAdapter : Adapter<ExternalLinkFragment.Cover> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalLinkFragment.Cover {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)
    // Throws NullPointerException through !! when the JSON had no __typename.
    return ExternalLinkFragment.Cover(
      __typename = typename!!,
      coverFragment = coverFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExternalLinkFragment.Cover) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // ImageInfoAdapter writes its fields straight into the same object, with no key of their own.
    ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
  }
}
