/*
 * Enumerates the MarathonState values ACTIVE, FINISHED and PREPARING_RESULTS, converting response
 * strings to constants through fromRawValue with UNKNOWN__ as the fallback.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class MarathonState(val rawValue: String) {
  ACTIVE(rawValue = "ACTIVE"),

  FINISHED(rawValue = "FINISHED"),

  PREPARING_RESULTS(rawValue = "PREPARING_RESULTS"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "MarathonState",
          values = listOf(
            "ACTIVE",
            "FINISHED",
            "PREPARING_RESULTS"
          )
        )

    /**
     * UNKNOWN__ also matches its own rawValue, so the string "UNKNOWN__" round-trips to that
     * constant.
     */
    fun fromRawValue(rawValue: String): MarathonState = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
