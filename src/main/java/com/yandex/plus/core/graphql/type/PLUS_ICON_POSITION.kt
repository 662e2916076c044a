/*
 * Kotlin form of the PLUS_ICON_POSITION GraphQL enum: LEFT, RIGHT, and UNKNOWN__ for unlisted
 * values.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PLUS_ICON_POSITION(val rawValue: String) {

    LEFT("LEFT"),

    RIGHT("RIGHT"),

    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * The descriptor omits UNKNOWN__, and unlike the status enums no fromRawValue lookup is
         * defined here.
         */
        val type: EnumType = EnumType(
            "PLUS_ICON_POSITION",
            listOf(
                "LEFT",
                "RIGHT"
            )
        )
    }
}
