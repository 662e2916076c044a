package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the SELDENIX_TYPE_VIEW GraphQL enum that the client reads
 */
enum class SELDENIX_TYPE_VIEW(val rawValue: String) {
    ADDITION("ADDITION"),

    REPLACE("REPLACE"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SELDENIX_TYPE_VIEW", listOf("ADDITION", "REPLACE"))
    }
}
