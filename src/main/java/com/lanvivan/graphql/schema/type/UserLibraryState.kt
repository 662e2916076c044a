/*
 * Parses library-state strings such as ADDED or FINISHED into constants.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class UserLibraryState(val rawValue: String) {
  ADDED("ADDED"),

  ALL("ALL"),

  FINISHED("FINISHED"),

  OPENED("OPENED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "UserLibraryState",
      listOf("ADDED", "ALL", "FINISHED", "OPENED")
    )

    /**
     * Linear search with exact comparison; unmatched strings, including lower-case ones like
     * "added", return UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): UserLibraryState = UserLibraryState.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
