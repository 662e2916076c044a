/*
 * Defines the QuoteTypeFilter constants SERIAL, SERIAL_EPISODE and TEXTBOOK, whose rawValue
 * strings match the schema, with UNKNOWN__ returned for anything unrecognised.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class QuoteTypeFilter(val rawValue: String) {
  SERIAL(rawValue = "SERIAL"),

  SERIAL_EPISODE(rawValue = "SERIAL_EPISODE"),

  TEXTBOOK(rawValue = "TEXTBOOK"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "QuoteTypeFilter",
          values = listOf(
            "SERIAL",
            "SERIAL_EPISODE",
            "TEXTBOOK"
          )
        )

    /**
     * Matching compares whole strings, so "SERIAL" selects SERIAL and never SERIAL_EPISODE despite
     * the shared prefix.
     */
    fun fromRawValue(rawValue: String): QuoteTypeFilter = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
