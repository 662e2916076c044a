package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the ELEMENT_LEVEL_TYPE GraphQL enum that the client reads
 */
enum class ELEMENT_LEVEL_TYPE(val rawValue: String) {
    WIDGET("WIDGET"),

    WIDGET_GROUP("WIDGET_GROUP"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ELEMENT_LEVEL_TYPE", listOf("WIDGET", "WIDGET_GROUP"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ELEMENT_LEVEL_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
