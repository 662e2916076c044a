package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the COMPARISON_PREDICATE_TYPE GraphQL enum that the client reads
 */
enum class COMPARISON_PREDICATE_TYPE(val rawValue: String) {
    EQ("EQ"),

    GT("GT"),

    GTE("GTE"),

    LT("LT"),

    LTE("LTE"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("COMPARISON_PREDICATE_TYPE", listOf("EQ", "GT", "GTE", "LT", "LTE"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): COMPARISON_PREDICATE_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
