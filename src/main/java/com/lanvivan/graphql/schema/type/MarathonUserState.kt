/*
 * Converts MarathonUserState strings, whose three schema values are ACCEPTED, NOT_ACCEPTED and
 * NOT_ALLOWED, into enum constants and defaults unmatched input to UNKNOWN__.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class MarathonUserState(val rawValue: String) {
  ACCEPTED(rawValue = "ACCEPTED"),

  NOT_ACCEPTED(rawValue = "NOT_ACCEPTED"),

  NOT_ALLOWED(rawValue = "NOT_ALLOWED"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "MarathonUserState",
          values = listOf(
            "ACCEPTED",
            "NOT_ACCEPTED",
            "NOT_ALLOWED"
          )
        )

    /**
     * values() builds a fresh array on each call, so every lookup is a linear scan of four
     * entries.
     */
    fun fromRawValue(rawValue: String): MarathonUserState = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
