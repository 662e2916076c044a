/*
 * Enum of alert callback kinds, each keeping its GraphQL string in rawValue.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ALERT_CALLBACK_TYPE(val rawValue: String) {
  CLICK("CLICK"),
  CLOSE("CLOSE"),
  SHOW("SHOW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the three schema values, without UNKNOWN__.
     */
    val type: EnumType =
        EnumType("ALERT_CALLBACK_TYPE", listOf("CLICK", "CLOSE",
        "SHOW"))
  }
}
