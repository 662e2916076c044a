package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the RestrictionMode GraphQL enum that the client reads
 */
enum class RestrictionMode(val rawValue: String) {
    RESTRICTED("RESTRICTED"),

    UNRESTRICTED("UNRESTRICTED"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("RestrictionMode", listOf("RESTRICTED", "UNRESTRICTED"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): RestrictionMode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
