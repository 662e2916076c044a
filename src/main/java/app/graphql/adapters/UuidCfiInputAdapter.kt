/*
 * Serializes the variables of GetTextBookLongRecapQuery, writing uuid as a string and cfi as a
 * nested object via RangeInputAdapter. fromJson always throws IllegalStateException, so this
 * adapter only writes.
 */
package app.graphql.adapters

import app.graphql.adapter.RangeInputAdapter
import app.queries.GetTextBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object UuidCfiInputAdapter : Adapter<GetTextBookLongRecapQuery> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextBookLongRecapQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTextBookLongRecapQuery) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    // obj() opens and closes the cfi object around the fields RangeInputAdapter writes.
    writer.name("cfi")
    RangeInputAdapter.obj().toJson(writer, customScalarAdapters, value.cfi)
  }
}
