package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the OFFER_VENDOR_TYPE GraphQL enum that the client reads
 */
enum class OFFER_VENDOR_TYPE(val rawValue: String) {
    APP_STORE("APP_STORE"),

    GOOGLE_PLAY("GOOGLE_PLAY"),

    MICROSOFT_STORE("MICROSOFT_STORE"),

    NATIVE_YANDEX("NATIVE_YANDEX"),

    PARTNER("PARTNER"),

    UNKNOWN("UNKNOWN"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("OFFER_VENDOR_TYPE", listOf("APP_STORE", "GOOGLE_PLAY", "MICROSOFT_STORE", "NATIVE_YANDEX", "PARTNER", "UNKNOWN"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): OFFER_VENDOR_TYPE = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
