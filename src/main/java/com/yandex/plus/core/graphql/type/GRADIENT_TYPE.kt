package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the GRADIENT_TYPE GraphQL enum that the client reads
 */
enum class GRADIENT_TYPE(val rawValue: String) {
    LINEAR("LINEAR"),

    RADIAL("RADIAL"),

    TRANSPARENT("TRANSPARENT"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("GRADIENT_TYPE", listOf("LINEAR", "RADIAL", "TRANSPARENT"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): GRADIENT_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
