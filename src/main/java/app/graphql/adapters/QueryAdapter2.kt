/*
 * Serializes the single query variable of the contents-from-timestamp query as a nested object
 * through TimestampInputAdapter. Reading this type is not supported and throws.
 */
package app.graphql.adapters

import app.graphql.adapter.TimestampInputAdapter
import app.queries.GetContentsFromTimestampQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QueryAdapter2 : Adapter<GetContentsFromTimestampQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentsFromTimestampQuery {
    // These are request variables only, so decoding them from a response is treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetContentsFromTimestampQuery,
  ) {
    writer.name("query")
    // obj() writes the value as a nested object under the name emitted just above.
    TimestampInputAdapter.obj().toJson(writer, customScalarAdapters, value.query)
  }
}
