/*
 * Decodes why an item is unavailable from its schema string; five schema reasons are recognised
 * and fromRawValue maps any other string to UNKNOWN__.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class UnavailabilityReason(val rawValue: String) {
  AGE_RATING_RESTRICTION("AGE_RATING_RESTRICTION"),

  BLOCKED("BLOCKED"),

  DEMAND("DEMAND"),

  /**
   * Issues with publisher's rights.
   */
  PUBLISHER_RIGHTS("PUBLISHER_RIGHTS"),

  PUSHKIN("PUSHKIN"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "UnavailabilityReason",
      listOf("AGE_RATING_RESTRICTION", "BLOCKED", "DEMAND", "PUBLISHER_RIGHTS", "PUSHKIN")
    )

    /**
     * BLOCKED also exists in UgcUnavailabilityReason, but this lookup matches only this enum's
     * constants.
     */
    fun fromRawValue(rawValue: String): UnavailabilityReason = UnavailabilityReason.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
