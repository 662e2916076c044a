/*
 * Enum of alert kinds with their GraphQL strings.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ALERT_KIND(val rawValue: String) {
  BUBBLE("BUBBLE"),
  RED("RED"),
  UNKNOWN("UNKNOWN"),
  /**
   * UNKNOWN is a schema value, but UNKNOWN__ is not in the list below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType =
        EnumType("ALERT_KIND", listOf("BUBBLE", "RED", "UNKNOWN"))
  }
}
