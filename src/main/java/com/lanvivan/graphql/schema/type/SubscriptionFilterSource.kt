/*
 * Holds the one schema value for subscription filter sources plus the UNKNOWN__ fallback that
 * fromRawValue returns for every other string.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionFilterSource(val rawValue: String) {
  SUBSCRIPTION_FILTER_SOURCE_PERSON("SUBSCRIPTION_FILTER_SOURCE_PERSON"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType(
      "SubscriptionFilterSource",
      listOf("SUBSCRIPTION_FILTER_SOURCE_PERSON")
    )

    /**
     * The string "UNKNOWN__" also matches, since it is a constant too.
     */
    fun fromRawValue(rawValue: String): SubscriptionFilterSource = SubscriptionFilterSource.values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
