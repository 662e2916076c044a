/*
 * Serializes the variables of GetTextBookShortRecapQuery, "uuid" and "cfi", as JSON fields. It is
 * write-only: reading throws.
 */
package app.graphql.adapters

import app.graphql.adapter.RangeInputAdapter
import app.queries.GetTextBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object IdentifierAdapter : Adapter<GetTextBookShortRecapQuery> {
  /**
   * Reading is unsupported. Every call throws IllegalStateException whatever the reader holds.
   */
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetTextBookShortRecapQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTextBookShortRecapQuery
  ) {
    // Writes uuid, then cfi. Only names and values are written, so the enclosing object must
    // already be open.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("cfi")
    RangeInputAdapter.obj().toJson(writer, customScalarAdapters, value.cfi)
  }
}
