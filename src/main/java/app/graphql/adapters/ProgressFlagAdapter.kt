/*
 * Converts the ProgressUpdated payload of ProgressUpdatedMutation to and from JSON as an object
 * with one Boolean field named value.
 */
package app.graphql.adapters

import app.queries.ProgressUpdatedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ProgressFlagAdapter : Adapter<ProgressUpdatedMutation.ProgressUpdated> {
  private val RESPONSE_NAMES = listOf("value")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ProgressUpdatedMutation.ProgressUpdated
  ) {
    writer.name("value")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressUpdatedMutation.ProgressUpdated {
    var value: Boolean? = null

    // Only index 0, the value key, is kept. Any other selectName result stops reading.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // value!! throws if no value key was read, so every ProgressUpdated built here holds a
    // Boolean.
    return ProgressUpdatedMutation.ProgressUpdated(
      value = value!!
    )
  }
}
