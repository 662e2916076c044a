/*
 * Handles one element of FullTextBookFragment.linkedAudiobooks per call. It reads __typename
 * first, then rewinds so BookAdapter7 can parse the audiobook UUID fragment from the same object.
 * BookDetailsAdapter3 calls it through obj(true).list(), so each element is buffered before this
 * rewind.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkedAudiobookAdapter : Adapter<FullTextBookFragment.LinkedAudiobook> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment.LinkedAudiobook {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val audiobookUUID = BookAdapter7.fromJson(reader, customScalarAdapters)
    // The fragment is stored as audioBookUuidFragment; typename!! throws if the element had no
    // __typename.
    return FullTextBookFragment.LinkedAudiobook(
      __typename = typename!!,
      audioBookUuidFragment = audiobookUUID


    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullTextBookFragment.LinkedAudiobook,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // BookAdapter7 writes its fields into the same element object, right after __typename.
    BookAdapter7.toJson(writer,customScalarAdapters,value.audioBookUuidFragment)

  }
}
