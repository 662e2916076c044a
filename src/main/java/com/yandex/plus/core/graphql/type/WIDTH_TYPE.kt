package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the WIDTH_TYPE GraphQL enum that the client reads
 */
enum class WIDTH_TYPE(val rawValue: String) {
    FILL("FILL"),

    FIT("FIT"),

    FIX("FIX"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("WIDTH_TYPE", listOf("FILL", "FIT", "FIX"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): WIDTH_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
