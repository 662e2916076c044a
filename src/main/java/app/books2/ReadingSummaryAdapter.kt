/*
 * Converts StatisticsSectionFragment to and from a flat JSON object with four fields. fromJson
 * stores each field by its index in RESPONSE_NAMES until selectName gives anything other than 0 to
 * 3, then builds the fragment; toJson writes the same four names in the same order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import json.JsonWriter2
import scalaradapters.TimestampAdapter
import lanvivan.reading.ZonedDate

object ReadingSummaryAdapter : Adapter<StatisticsSectionFragment> {
  /**
   * Positions 0 to 3 match the when branches in fromJson, so reordering this list requires
   * reordering those branches too.
   */
  private val RESPONSE_NAMES = listOf("daysReadingInMonth", "updatedAt", "name", "uuid")
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): StatisticsSectionFragment {
    var daysReadingInMonth: Int? = null
    var updatedAt: ZonedDate? = null
    var name: String? = null
    var uuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> daysReadingInMonth = IntAdapter.fromJson(reader, customScalarAdapters) as Int?
        1 -> updatedAt = TimestampAdapter.nullable().fromJson(reader, customScalarAdapters) as ZonedDate?
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }

    // daysReadingInMonth, name and uuid are required and !! throws if any was absent; updatedAt
    // may stay null, so {"daysReadingInMonth": 12, "name": "n", "uuid": "u"} yields updatedAt =
    // null.
    return StatisticsSectionFragment(
        daysReadingInMonth = daysReadingInMonth!!,
        updatedAt = updatedAt,
        name = name!!,
        uuid = uuid!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: StatisticsSectionFragment
  ) {
    writer.name("daysReadingInMonth")
    IntAdapter.toJson(writer, customScalarAdapters, value.daysReadingInMonth)
    writer.name("updatedAt")
    // The nullable wrapper lets a null updatedAt be written as JSON null.
    TimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
