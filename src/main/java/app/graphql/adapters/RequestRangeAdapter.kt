/*
 * Writes StatisticsQuery's variables as JSON fields; reading them back is not supported.
 */
package app.graphql.adapters

import app.apollo.adapter.DateAdapter
import app.graphql.scalars.TimestampAdapter
import app.queries.StatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequestRangeAdapter : Adapter<StatisticsQuery> {
  /**
   * Every fromJson call throws IllegalStateException without touching the reader.
   */
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): StatisticsQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StatisticsQuery
  ) {
    // The order is requestTime, from, to. requestTime goes through TimestampAdapter, and both
    // bounds go through DateAdapter, so from and to are encoded the same way.
    writer.name("requestTime")
    TimestampAdapter.toJson(writer, customScalarAdapters, value.requestTime)
    writer.name("from")
    DateAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("to")
    DateAdapter.toJson(writer, customScalarAdapters, value.to)
  }
}
