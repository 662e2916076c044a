/*
 * Kotlin form of the PLAQUE_CLICKED_STATUS GraphQL enum; UNKNOWN__ covers server values this
 * client does not list.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PLAQUE_CLICKED_STATUS(val rawValue: String) {

    OK("OK"),

    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * Scans values() by rawValue, so an unmatched string returns UNKNOWN__ instead of
         * throwing.
         */
        fun fromRawValue(rawValue: String): PLAQUE_CLICKED_STATUS = values()
            .firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val type: EnumType = EnumType(
            "PLAQUE_CLICKED_STATUS",
            listOf(
                "OK"
            )
        )
    }
}
