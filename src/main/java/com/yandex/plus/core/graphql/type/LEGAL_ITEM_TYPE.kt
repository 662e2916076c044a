package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the LEGAL_ITEM_TYPE GraphQL enum that the client reads
 */
enum class LEGAL_ITEM_TYPE(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("LEGAL_ITEM_TYPE", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): LEGAL_ITEM_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
