package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the ActionType GraphQL enum that the client reads
 */
enum class ActionType(val rawValue: String) {
    currentWindow("currentWindow"),

    newWindow("newWindow"),

    none("none"),

    popup("popup"),

    subscribe("subscribe"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ActionType", listOf("currentWindow", "newWindow", "none", "popup", "subscribe"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ActionType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
