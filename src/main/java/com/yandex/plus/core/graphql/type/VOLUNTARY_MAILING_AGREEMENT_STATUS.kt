package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the VOLUNTARY_MAILING_AGREEMENT_STATUS GraphQL enum that the client reads
 */
enum class VOLUNTARY_MAILING_AGREEMENT_STATUS(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("VOLUNTARY_MAILING_AGREEMENT_STATUS", listOf())

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): VOLUNTARY_MAILING_AGREEMENT_STATUS = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
