/*
 * Parses FullAudioBookFragment.CurrentPosition in two passes over one JSON object. The loop keeps
 * only __typename, then after the rewind ListeningProgressAdapter reads the whole object again as
 * the audio position. write emits __typename and then that adapter's fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypedSeriesAdapter : Adapter<FullAudioBookFragment.CurrentPosition> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.CurrentPosition) {
    write(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment.CurrentPosition {
    var typename: String? = null

    // break@loop ends the scan as soon as selectName returns anything other than the index of
    // __typename.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // rewind and read this object over again.
    reader.rewind()
    // The rewind above only works on a buffered reader, such as the map-backed one behind
    // obj(true).
    val audioDocumentPosition = ListeningProgressAdapter.fromJson(reader, customScalarAdapters)

    return FullAudioBookFragment.CurrentPosition(
      __typename = typename!!,
      audioDocumentPosition = audioDocumentPosition,
    )
  }

  fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: FullAudioBookFragment.CurrentPosition
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The position's fields are written into the same object as __typename, with no nested object
    // of their own.
    ListeningProgressAdapter.toJson(writer, customScalarAdapters, value.audioDocumentPosition)
  }
}
