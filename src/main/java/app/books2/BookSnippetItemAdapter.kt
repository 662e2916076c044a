/*
 * Maps a ProgressAudioBookFragment.ProgressAudioBookItem to and from JSON by taking __typename
 * itself and handing the rest of the same object to ReadingStatusAdapter. fromJson reads the
 * object twice, once for __typename and once through ReadingStatusAdapter, so the reader must
 * support rewinding.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookSnippetItemAdapter : Adapter<ProgressAudioBookFragment.ProgressAudioBookItem> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressAudioBookFragment.ProgressAudioBookItem {
    var typename: String? = null

    // selectName returns 0 for __typename, and any other result ends the scan.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

    return ProgressAudioBookFragment.ProgressAudioBookItem(
      __typename = typename!!,
      progressFragment = progressFragment
    )
  }

  /**
   * No beginObject or endObject is written here, so the caller must already have the object open;
   * __typename comes first, then ReadingStatusAdapter's fields.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProgressAudioBookFragment.ProgressAudioBookItem
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
  }
}
