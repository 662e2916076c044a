/*
 * Converts the document part of a FullAudioBookFragment to and from JSON with a required uuid
 * string and an optional currentPosition object. The nested position goes to TypedSeriesAdapter,
 * buffered by obj(true) and wrapped by nullable(), so a JSON null maps to a null currentPosition.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PositionAdapter : Adapter<FullAudioBookFragment.Document> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullAudioBookFragment.Document {
    var uuid: kotlin.String? = null
    var currentPosition: FullAudioBookFragment.CurrentPosition? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // If currentPosition is absent, the field also stays null, since only uuid goes through !!
        // below.
        1 -> currentPosition = TypedSeriesAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return FullAudioBookFragment.Document(
        uuid = uuid!!,
        currentPosition = currentPosition
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullAudioBookFragment.Document
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    // The name is written even when currentPosition is null, so the output carries an explicit
    // null.
    writer.name("currentPosition")
    TypedSeriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPosition)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "uuid",
      "currentPosition",
  )
}
