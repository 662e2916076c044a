package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the HORIZONTAL_RULE GraphQL enum that the client reads
 */
enum class HORIZONTAL_RULE(val rawValue: String) {
    CENTER("CENTER"),

    LEFT("LEFT"),

    RIGHT("RIGHT"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("HORIZONTAL_RULE", listOf("CENTER", "LEFT", "RIGHT"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): HORIZONTAL_RULE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
