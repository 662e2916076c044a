package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the HorizontalAlignment GraphQL enum that the client reads
 */
enum class HorizontalAlignment(val rawValue: String) {
    CENTER("CENTER"),

    LEFT("LEFT"),

    RIGHT("RIGHT"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("HorizontalAlignment", listOf("CENTER", "LEFT", "RIGHT"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): HorizontalAlignment = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
