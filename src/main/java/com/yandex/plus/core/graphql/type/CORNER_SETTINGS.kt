package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the CORNER_SETTINGS GraphQL enum that the client reads
 */
enum class CORNER_SETTINGS(val rawValue: String) {
    FIX("FIX"),

    HALF_HEIGHT("HALF_HEIGHT"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("CORNER_SETTINGS", listOf("FIX", "HALF_HEIGHT"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): CORNER_SETTINGS = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
