/*
 * Maps the GraphQL Role enum's string values to Kotlin constants, with UNKNOWN__ catching any
 * value absent from the schema list.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class Role(val rawValue: String) {
  AUTHOR("AUTHOR"),

  ILLUSTRATOR("ILLUSTRATOR"),

  NARRATOR("NARRATOR"),

  TRANSLATOR("TRANSLATOR"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "Role",
      listOf("AUTHOR", "ILLUSTRATOR", "NARRATOR", "TRANSLATOR")
    )

    /**
     * The match is exact and case-sensitive, so "author" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): Role = Role.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
