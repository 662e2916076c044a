/*
 * Maps source-kind strings to constants; SOURCE_UNSPECIFIED and UNRECOGNIZED are schema values,
 * while UNKNOWN__ appears only in the enum, not in the schema list.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class Source(val rawValue: String) {
  SOURCE_BOOKSHELF("SOURCE_BOOKSHELF"),

  SOURCE_PERSON("SOURCE_PERSON"),

  SOURCE_SERIES("SOURCE_SERIES"),

  /**
   * Not set.
   */
  SOURCE_UNSPECIFIED("SOURCE_UNSPECIFIED"),

  /**
   * The string "UNRECOGNIZED" parses to this constant, not to UNKNOWN__; only strings that match
   * no constant reach UNKNOWN__.
   */
  UNRECOGNIZED("UNRECOGNIZED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "Source",
      listOf("SOURCE_BOOKSHELF", "SOURCE_PERSON", "SOURCE_SERIES", "SOURCE_UNSPECIFIED", 
          "UNRECOGNIZED")
    )

    fun fromRawValue(rawValue: String): Source = Source.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
