/*
 * Parses an AudioBookQuery.AudioBook from one JSON object in two passes. The first pass picks out
 * __typename; then the reader rewinds and hands the same object to BookDetailsAdapter5 for the
 * fragment's fields. Writing mirrors this by placing __typename and the fragment's fields side by
 * side in one object.
 */
package app.graphql.adapters

import app.books2.BookDetailsAdapter5
import app.queries.AudioBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemTypeAdapter : Adapter<AudioBookQuery.AudioBook> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookQuery.AudioBook {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // This runs after the rewind, so the fragment adapter starts again at the object's first
    // field. The reader passed in must therefore support rewinding.
    val fullAudioBookFragment = BookDetailsAdapter5.fromJson(reader, customScalarAdapters)
    // __typename is required. If it is absent, the !! throws only after the fragment has already
    // been parsed.
    return AudioBookQuery.AudioBook(
      __typename = __typename!!,
      fullAudioBookFragment = fullAudioBookFragment
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AudioBookQuery.AudioBook
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so its fields land in the same object as __typename
    // rather than in a nested one.
    BookDetailsAdapter5.toJson(writer, customScalarAdapters, value.fullAudioBookFragment)
  }
}
