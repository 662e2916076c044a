package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the PLATFORM GraphQL enum that the client reads
 */
enum class PLATFORM(val rawValue: String) {
    ANDROID("ANDROID"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("PLATFORM", listOf("ANDROID"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): PLATFORM = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
