/*
 * Serializes the single uuid variable of GetBookshelfQuery; any attempt to read one throws
 * IllegalStateException.
 */
package app.graphql.adapters

import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UuidAdapter2 : Adapter<GetBookshelfQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBookshelfQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBookshelfQuery) {
    // uuid goes through StringAdapter, so it is written as a JSON string and must be non-null.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
