/*
 * Turns ConsumptionType strings from GraphQL responses into enum constants: the three schema
 * values map one-to-one and anything else becomes UNKNOWN__.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class ConsumptionType(val rawValue: String) {
  CONSUMPTION(rawValue = "CONSUMPTION"),

  REWIND(rawValue = "REWIND"),

  SYNTHESIS(rawValue = "SYNTHESIS"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "ConsumptionType",
          values = listOf(
            "CONSUMPTION",
            "REWIND",
            "SYNTHESIS"
          )
        )

    /**
     * Scans values() in order, and a string that is not listed falls back to UNKNOWN__ instead of
     * throwing as valueOf would.
     */
    fun fromRawValue(rawValue: String): ConsumptionType = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
