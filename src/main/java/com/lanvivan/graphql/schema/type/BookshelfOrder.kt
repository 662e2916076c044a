/*
 * Maps the GraphQL BookshelfOrder enum's wire strings to Kotlin constants, with UNKNOWN__ standing
 * in for any string not listed here.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class BookshelfOrder(val rawValue: String) {
  ASCENDING(rawValue = "ASCENDING"),

  DESCENDING(rawValue = "DESCENDING"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "BookshelfOrder",
          values = listOf(
            "ASCENDING",
            "DESCENDING"
          )
        )

    /**
     * The match is exact and case-sensitive, so "ascending" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BookshelfOrder = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
