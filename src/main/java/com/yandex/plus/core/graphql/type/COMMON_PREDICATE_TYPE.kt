package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the COMMON_PREDICATE_TYPE GraphQL enum that the client reads
 */
enum class COMMON_PREDICATE_TYPE(val rawValue: String) {
    ARG_CHECKING("ARG_CHECKING"),

    BOOLEAN("BOOLEAN"),

    COMPARISON("COMPARISON"),

    CONTAINS("CONTAINS"),

    IN_SET("IN_SET"),

    NOT("NOT"),

    UNIFYING("UNIFYING"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("COMMON_PREDICATE_TYPE", listOf("ARG_CHECKING", "BOOLEAN", "COMPARISON", "CONTAINS", "IN_SET", "NOT", "UNIFYING"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): COMMON_PREDICATE_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
