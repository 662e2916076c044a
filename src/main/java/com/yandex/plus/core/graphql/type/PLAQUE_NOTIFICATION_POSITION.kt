package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the PLAQUE_NOTIFICATION_POSITION GraphQL enum that the client reads
 */
enum class PLAQUE_NOTIFICATION_POSITION(val rawValue: String) {
    BOTTOM_LEFT("BOTTOM_LEFT"),

    BOTTOM_RIGHT("BOTTOM_RIGHT"),

    TOP_LEFT("TOP_LEFT"),

    TOP_RIGHT("TOP_RIGHT"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("PLAQUE_NOTIFICATION_POSITION", listOf("BOTTOM_LEFT", "BOTTOM_RIGHT", "TOP_LEFT", "TOP_RIGHT"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): PLAQUE_NOTIFICATION_POSITION = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
