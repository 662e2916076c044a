/*
 * Builds SeriesFragment.Author by reading __typename and then rewinding, so that AuthorAdapter
 * parses the same object into a personFragment. Writing emits __typename followed by the
 * fragment's fields in that object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object UserNodeAdapter: Adapter<SeriesFragment.Author> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesFragment.Author {
    var typename_: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Other fields are skipped in this pass and left for AuthorAdapter.
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields again from the start of the object.
    reader.rewind()
    // Needs a rewindable reader, such as one buffered by obj(true) in the caller.
    val personFragment = AuthorAdapter.fromJson(reader, customScalarAdapters)
    return SeriesFragment.Author(
        typename_!!,
        personFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: SeriesFragment.Author) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AuthorAdapter.toJson(writer, customScalarAdapters, value.personFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
