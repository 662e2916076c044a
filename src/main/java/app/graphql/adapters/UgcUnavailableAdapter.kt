/*
 * Reads and writes GetBookshelfQuery.OnUgcUnavailable, whose single required reason field is
 * converted by UgcUnavailabilityReasonAdapter. UgcResultAdapter uses it when the typename is
 * UgcUnavailable.
 */
package app.graphql.adapters

import app.graphql.adapter.UgcUnavailabilityReasonAdapter
import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.UgcUnavailabilityReason

object UgcUnavailableAdapter : Adapter<GetBookshelfQuery.OnUgcUnavailable> {
  private val RESPONSE_NAMES = listOf("reason")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetBookshelfQuery.OnUgcUnavailable {
    var reason: UgcUnavailabilityReason? = null

    while (true) {
      // Fields other than reason, including __typename, are skipped.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reason = UgcUnavailabilityReasonAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If there is no reason field, !! throws a NullPointerException.
    return GetBookshelfQuery.OnUgcUnavailable(
        reason = reason!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBookshelfQuery.OnUgcUnavailable) {
    writer.name("reason")
    UgcUnavailabilityReasonAdapter.toJson(writer, customScalarAdapters, value.reason)

  }
}
