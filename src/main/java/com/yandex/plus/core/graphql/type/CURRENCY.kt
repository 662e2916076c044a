package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the CURRENCY GraphQL enum: the currencies the client formats (CurrencyFormatter)
 */
enum class CURRENCY(val rawValue: String) {
    AMD("AMD"),

    AZN("AZN"),

    ILS("ILS"),

    KZT("KZT"),

    MDL("MDL"),

    RUB("RUB"),

    UAH("UAH"),

    USD("USD"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("CURRENCY", listOf("AMD", "AZN", "ILS", "KZT", "MDL", "RUB", "UAH", "USD"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): CURRENCY = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
