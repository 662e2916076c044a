package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes the single "period" field of PeriodData; the value stays untyped and is handled
 * by AnyAdapter in both directions.
 */
object PeriodAdapter : Adapter<PeriodData> {
  private val PERIOD_NAMES = listOf("period")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): PeriodData {
    var period: Any? = null

    while (true) {
      when (reader.selectName(PERIOD_NAMES)) {
        0 -> period = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if the object had no "period" key, since the loop stops at the first unmatched name.
    return PeriodData(period!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PeriodData,
  ) {
    writer.name("period")
    AnyAdapter.toJson(writer, customScalarAdapters, value.period)

  }
}
