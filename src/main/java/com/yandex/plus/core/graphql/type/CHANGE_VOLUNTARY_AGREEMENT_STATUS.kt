/*
 * Enum of agreement status outcomes; fromRawValue maps a string onto a constant, falling back to
 * UNKNOWN__.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class CHANGE_VOLUNTARY_AGREEMENT_STATUS(val rawValue: String) {
  failed("failed"),
  success("success"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match: "success" gives success, while "SUCCESS" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): CHANGE_VOLUNTARY_AGREEMENT_STATUS = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    val type: EnumType =
        EnumType("CHANGE_VOLUNTARY_AGREEMENT_STATUS",
        listOf("failed", "success"))
  }
}
