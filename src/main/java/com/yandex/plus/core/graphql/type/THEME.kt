/*
 * Converts raw GraphQL THEME strings to constants, falling back to UNKNOWN__ for unmatched input.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the THEME GraphQL enum
 */
enum class THEME(val rawValue: kotlin.String) {
  DARK("DARK"),

  LIGHT("LIGHT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds only the two schema values; UNKNOWN__ is excluded.
     */
    private val type: EnumType = EnumType("THEME", listOf("DARK", "LIGHT"))

    fun fromRawValue(rawValue: kotlin.String): THEME = THEME.values().firstOrNull {
      it.rawValue == rawValue
    } ?: THEME.UNKNOWN__
  }
}
