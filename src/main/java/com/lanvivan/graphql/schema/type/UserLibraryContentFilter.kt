/*
 * Enumerates the content-kind filter values for a user's library, parsing raw schema strings and
 * using UNKNOWN__ for unmatched ones.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class UserLibraryContentFilter(val rawValue: String) {
  AUDIOBOOK("AUDIOBOOK"),

  COMICBOOK("COMICBOOK"),

  TEXTBOOK("TEXTBOOK"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "UserLibraryContentFilter",
      listOf("AUDIOBOOK", "COMICBOOK", "TEXTBOOK")
    )

    /**
     * An empty string matches no constant and gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): UserLibraryContentFilter =
        UserLibraryContentFilter.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
