/*
 * Represents the content-kind filter for showcases as enum constants parsed from raw schema
 * strings.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class ShowcaseContentFilter(val rawValue: String) {
  AUDIOBOOK("AUDIOBOOK"),

  COMICBOOK("COMICBOOK"),

  TEXTBOOK("TEXTBOOK"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "ShowcaseContentFilter",
      listOf("AUDIOBOOK", "COMICBOOK", "TEXTBOOK")
    )

    /**
     * Scans values() in declaration order and returns the first match, so an unlisted string such
     * as "PODCAST" becomes UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ShowcaseContentFilter = ShowcaseContentFilter.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
