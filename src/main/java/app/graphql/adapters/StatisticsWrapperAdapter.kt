/*
 * Converts the loyalty object, which wraps one required statistics object, into
 * StatisticsQuery.Loyalty and back, and hands the statistics body to StreakStatisticsAdapter in
 * both directions.
 */
package app.graphql.adapters

import app.queries.StatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object StatisticsWrapperAdapter : Adapter<StatisticsQuery.Loyalty> {
  private val RESPONSE_NAMES: List<String> = listOf("statistics")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatisticsQuery.Loyalty {
    var statistics: StatisticsQuery.Statistics? = null
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        // There is no nullable() wrapper here, so a JSON null for statistics is not accepted as an
        // object and reading fails.
        0 -> statistics =
            StreakStatisticsAdapter.obj(false).fromJson(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing statistics key leaves the variable null, and the assertion throws
    // NullPointerException.
    return StatisticsQuery.Loyalty(
      statistics = statistics!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatisticsQuery.Loyalty
  ) {
    writer.name("statistics")
    StreakStatisticsAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.statistics)
  }
}
