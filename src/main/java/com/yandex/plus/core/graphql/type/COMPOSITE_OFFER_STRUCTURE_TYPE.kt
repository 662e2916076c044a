package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the COMPOSITE_OFFER_STRUCTURE_TYPE GraphQL enum that the client reads
 */
enum class COMPOSITE_OFFER_STRUCTURE_TYPE(val rawValue: String) {
    COMPOSITE("COMPOSITE"),

    OPTION("OPTION"),

    TARIFF("TARIFF"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("COMPOSITE_OFFER_STRUCTURE_TYPE", listOf("COMPOSITE", "OPTION", "TARIFF"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): COMPOSITE_OFFER_STRUCTURE_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
