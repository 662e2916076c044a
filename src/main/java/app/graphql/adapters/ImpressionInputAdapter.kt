/*
 * Writes the single uuid variable of ImpressionQuery as a string for the outgoing request.
 */
package app.graphql.adapters

import app.queries.ImpressionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ImpressionInputAdapter : Adapter<ImpressionQuery> {
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ImpressionQuery
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionQuery {
    // Only serialization is supported. Any attempt to read these variables from JSON throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }
}
