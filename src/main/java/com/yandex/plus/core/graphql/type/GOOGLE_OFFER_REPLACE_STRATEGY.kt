package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the GOOGLE_OFFER_REPLACE_STRATEGY GraphQL enum that the client reads
 */
enum class GOOGLE_OFFER_REPLACE_STRATEGY(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("GOOGLE_OFFER_REPLACE_STRATEGY", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): GOOGLE_OFFER_REPLACE_STRATEGY = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
