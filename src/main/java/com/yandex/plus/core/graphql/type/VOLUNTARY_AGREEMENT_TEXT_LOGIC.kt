package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the VOLUNTARY_AGREEMENT_TEXT_LOGIC GraphQL enum that the client reads
 */
enum class VOLUNTARY_AGREEMENT_TEXT_LOGIC(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("VOLUNTARY_AGREEMENT_TEXT_LOGIC", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): VOLUNTARY_AGREEMENT_TEXT_LOGIC = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
