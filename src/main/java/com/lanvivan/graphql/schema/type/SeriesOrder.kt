/*
 * Converts series sort-direction strings into enum constants; fromRawValue returns UNKNOWN__ for
 * anything other than the listed schema values.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class SeriesOrder(val rawValue: String) {
  ASCENDING("ASCENDING"),

  DESCENDING("DESCENDING"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema value list omits UNKNOWN__.
     */
    private val type: EnumType = EnumType(
      "SeriesOrder",
      listOf("ASCENDING", "DESCENDING")
    )

    fun fromRawValue(rawValue: String): SeriesOrder = SeriesOrder.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
