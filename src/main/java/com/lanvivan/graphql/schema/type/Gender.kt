/*
 * Represents the GraphQL Gender enum and keeps the schema's own UNSPECIFIED value apart from the
 * client-side UNKNOWN__ fallback.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class Gender(val rawValue: String) {
  FEMALE(rawValue = "FEMALE"),

  MALE(rawValue = "MALE"),

  UNSPECIFIED(rawValue = "UNSPECIFIED"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(
          name = "Gender",
          values = listOf(
            "FEMALE",
            "MALE",
            "UNSPECIFIED"
          )
        )

    /**
     * A string that matches nothing maps to UNKNOWN__, never to UNSPECIFIED.
     */
    fun fromRawValue(rawValue: String): Gender = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
