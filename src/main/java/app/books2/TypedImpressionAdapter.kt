/*
 * Reads AudioBookSyncItem.Progress by first taking __typename from the object, then rewinding so
 * ReadingStatusAdapter parses the same object into the progress fragment. write mirrors this,
 * emitting __typename followed by the fragment's fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypedImpressionAdapter : Adapter<AudioBookSyncItem.Progress> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem.Progress) {
    write(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookSyncItem.Progress {
    var typename: String? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // rewind and read this object over again.
    reader.rewind()
    // Rewinding requires a buffered reader, such as the one behind obj(true), because a streaming
    // reader cannot go back.
    val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

    // A payload that lacks __typename throws NullPointerException at typename!!.
    return AudioBookSyncItem.Progress(
      __typename = typename!!,
      progressFragment = progressFragment,
    )
  }

  fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: AudioBookSyncItem.Progress
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No wrapping object is opened here, so the fragment's fields sit beside __typename.
    ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
  }
}
