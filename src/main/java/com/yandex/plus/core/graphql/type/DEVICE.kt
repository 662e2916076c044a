package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the DEVICE GraphQL enum that the client reads
 */
enum class DEVICE(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("DEVICE", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): DEVICE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
