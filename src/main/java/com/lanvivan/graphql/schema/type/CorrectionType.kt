/*
 * Holds the CorrectionType choices MIXIN, NOT_CORRECTED and REPLACE as a Kotlin enum, each keyed
 * by its exact raw string.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class CorrectionType(val rawValue: String) {
  MIXIN(rawValue = "MIXIN"),

  NOT_CORRECTED(rawValue = "NOT_CORRECTED"),

  REPLACE(rawValue = "REPLACE"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * This descriptor names the type and its three schema values, and UNKNOWN__ is left out of it.
     */
    private val type: EnumType =
        EnumType(
          name = "CorrectionType",
          values = listOf(
            "MIXIN",
            "NOT_CORRECTED",
            "REPLACE"
          )
        )

    fun fromRawValue(rawValue: String): CorrectionType = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
