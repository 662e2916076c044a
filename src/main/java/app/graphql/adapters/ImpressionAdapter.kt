/*
 * Converts the data root of ImpressionQuery to and from JSON through its impression field. The
 * nested object is delegated to ImpressionTypenameAdapter.
 */
package app.graphql.adapters

import app.queries.ImpressionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ImpressionAdapter : Adapter<ImpressionQuery.Data> {
  private val RESPONSE_NAMES = listOf("impression")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ImpressionQuery.Data
  ) {
    writer.name("impression")
    // obj(true) buffers the nested object. ImpressionTypenameAdapter needs this because it rewinds
    // the reader to parse the same object a second time for its fragment.
    ImpressionTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.impression)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionQuery.Data {
    var impression: ImpressionQuery.Impression? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> impression = ImpressionTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // impression!! throws if the response carried no impression key.
    return ImpressionQuery.Data(
      impression = impression!!
    )
  }
}
