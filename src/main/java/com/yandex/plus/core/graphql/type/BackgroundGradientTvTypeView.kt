/*
 * Enum of gradient types whose constant names equal their raw strings; fromRawValue turns a string
 * into one of these constants.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Линейный или радиальный
 */
enum class BackgroundGradientTvTypeView(val rawValue: String) {
  linear("linear"),
  radial("radial"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans all constants for an exact, case-sensitive match, so "Linear" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BackgroundGradientTvTypeView = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    val type: EnumType =
        EnumType("BackgroundGradientTvTypeView",
        listOf("linear", "radial"))
  }
}
