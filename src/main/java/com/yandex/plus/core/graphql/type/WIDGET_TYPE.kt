package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the WIDGET_TYPE GraphQL enum that the client reads
 */
enum class WIDGET_TYPE(val rawValue: String) {
    BALANCE("BALANCE"),

    BUTTON("BUTTON"),

    ICON("ICON"),

    SPACER("SPACER"),

    SWITCH("SWITCH"),

    TEXT("TEXT"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("WIDGET_TYPE", listOf("BALANCE", "BUTTON", "ICON", "SPACER", "SWITCH", "TEXT"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): WIDGET_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
