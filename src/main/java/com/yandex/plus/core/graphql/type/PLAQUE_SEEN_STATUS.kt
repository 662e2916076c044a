/*
 * Kotlin form of the PLAQUE_SEEN_STATUS GraphQL enum, with UNKNOWN__ for any value outside the
 * known set.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PLAQUE_SEEN_STATUS(val rawValue: String) {

    OK("OK"),

    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * Linear rawValue match; unmatched input falls back to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PLAQUE_SEEN_STATUS = values()
            .firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * The Apollo descriptor lists only OK, leaving UNKNOWN__ as a client-side constant.
         */
        val type: EnumType = EnumType(
            "PLAQUE_SEEN_STATUS",
            listOf(
                "OK"
            )
        )
    }
}
