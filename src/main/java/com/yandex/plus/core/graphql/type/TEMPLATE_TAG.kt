package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the TEMPLATE_TAG GraphQL enum that the client reads
 */
enum class TEMPLATE_TAG(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("TEMPLATE_TAG", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): TEMPLATE_TAG = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
