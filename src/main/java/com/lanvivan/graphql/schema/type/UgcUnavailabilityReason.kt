/*
 * Turns reason strings for unavailable user-generated content into constants, falling back to
 * UNKNOWN__ when a value lies outside AGE_RESTRICTED, BLOCKED and PRIVATE.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

/**
 * Reason why user-generated content is unavailable.
 */
enum class UgcUnavailabilityReason(val rawValue: String) {
  AGE_RESTRICTED("AGE_RESTRICTED"),

  BLOCKED("BLOCKED"),

  PRIVATE("PRIVATE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "UgcUnavailabilityReason",
      listOf("AGE_RESTRICTED", "BLOCKED", "PRIVATE")
    )

    /**
     * Never returns null; a missing match yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): UgcUnavailabilityReason = UgcUnavailabilityReason.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
