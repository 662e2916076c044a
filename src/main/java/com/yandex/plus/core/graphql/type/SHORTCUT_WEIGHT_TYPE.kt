package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the SHORTCUT_WEIGHT_TYPE GraphQL enum that the client reads
 */
enum class SHORTCUT_WEIGHT_TYPE(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SHORTCUT_WEIGHT_TYPE", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SHORTCUT_WEIGHT_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
