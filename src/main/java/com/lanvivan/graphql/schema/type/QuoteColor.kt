/*
 * Provides the five QuoteColor names as enum constants, each carrying the exact string the API
 * sends, along with a lookup that tolerates unknown colours.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class QuoteColor(val rawValue: String) {
  BLUE(rawValue = "BLUE"),

  GRAY(rawValue = "GRAY"),

  GREEN(rawValue = "GREEN"),

  RED(rawValue = "RED"),

  YELLOW(rawValue = "YELLOW"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "QuoteColor",
          values = listOf(
            "BLUE",
            "GRAY",
            "GREEN",
            "RED",
            "YELLOW"
          )
        )

    /**
     * Returns the first constant with an equal rawValue, so "PURPLE" finds none and yields
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): QuoteColor = values().firstOrNull { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
