package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the VERTICAL_RULE GraphQL enum that the client reads
 */
enum class VERTICAL_RULE(val rawValue: String) {
    BOTTOM("BOTTOM"),

    CENTER("CENTER"),

    TOP("TOP"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("VERTICAL_RULE", listOf("BOTTOM", "CENTER", "TOP"))
    }
}
