package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the VerticalAlignment GraphQL enum that the client reads
 */
enum class VerticalAlignment(val rawValue: String) {
    BOTTOM("BOTTOM"),

    CENTER("CENTER"),

    TOP("TOP"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("VerticalAlignment", listOf("BOTTOM", "CENTER", "TOP"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): VerticalAlignment = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
