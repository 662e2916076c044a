/*
 * Converts the data root of ProgressUpdatedMutation through its progressUpdated field.
 * ProgressFlagAdapter handles the nested object.
 */
package app.graphql.adapters

import app.queries.ProgressUpdatedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ProgressUpdatedAdapter : Adapter<ProgressUpdatedMutation.Data> {
  private val RESPONSE_NAMES = listOf("progressUpdated")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ProgressUpdatedMutation.Data
  ) {
    writer.name("progressUpdated")
    // nullable() lets this field be JSON null, so a null progressUpdated is written as null
    // instead of as an object.
    ProgressFlagAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.progressUpdated)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressUpdatedMutation.Data {
    var progressUpdated: ProgressUpdatedMutation.ProgressUpdated? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> progressUpdated = ProgressFlagAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here. When progressUpdated is null in the response or its key never appears,
    // Data is built with null.
    return ProgressUpdatedMutation.Data(
      progressUpdated = progressUpdated
    )
  }
}
