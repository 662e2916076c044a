/*
 * Parses the content and entity kind strings of the Type schema enum; twelve schema values are
 * listed and anything else falls back to UNKNOWN__.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class Type(val rawValue: String) {
  AUDIOBOOK("AUDIOBOOK"),

  AUTHOR("AUTHOR"),

  BOOKSHELF("BOOKSHELF"),

  COMICBOOK("COMICBOOK"),

  NARRATOR("NARRATOR"),

  PUBLISHER("PUBLISHER"),

  SERIAL("SERIAL"),

  SERIES("SERIES"),

  TEXTBOOK("TEXTBOOK"),

  TOP("TOP"),

  TOPIC("TOPIC"),

  USER("USER"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "Type",
      listOf("AUDIOBOOK", "AUTHOR", "BOOKSHELF", "COMICBOOK", "NARRATOR", "PUBLISHER", "SERIAL",
          "SERIES", "TEXTBOOK", "TOP", "TOPIC", "USER")
    )

    /**
     * Each call walks a fresh copy of values() in order; "Topic" fails the case-sensitive test and
     * returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): Type = Type.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
