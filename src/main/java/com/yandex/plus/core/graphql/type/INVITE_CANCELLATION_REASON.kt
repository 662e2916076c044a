package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the INVITE_CANCELLATION_REASON GraphQL enum that the client reads
 */
enum class INVITE_CANCELLATION_REASON(val rawValue: String) {
    MAX_FAMILY_MEMBERS("MAX_FAMILY_MEMBERS"),

    NO_REASONS("NO_REASONS"),

    UNKNOWN_REASON("UNKNOWN_REASON"),

    USER_HAS_NO_FAMILY("USER_HAS_NO_FAMILY"),

    USER_IS_A_FAMILY_CHILD("USER_IS_A_FAMILY_CHILD"),

    USER_REGION_IS_NOT_SUPPORTED("USER_REGION_IS_NOT_SUPPORTED"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("INVITE_CANCELLATION_REASON", listOf("MAX_FAMILY_MEMBERS", "NO_REASONS", "UNKNOWN_REASON", "USER_HAS_NO_FAMILY", "USER_IS_A_FAMILY_CHILD", "USER_REGION_IS_NOT_SUPPORTED"))

        /**
         * Exact, case-sensitive match; anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): INVITE_CANCELLATION_REASON = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
