package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the SELDENIX_STEP_VIEW GraphQL enum that the client reads
 */
enum class SELDENIX_STEP_VIEW(val rawValue: String) {
    CHECKOUT("CHECKOUT"),

    PRESALE("PRESALE"),

    SELDENIX("SELDENIX"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SELDENIX_STEP_VIEW", listOf("CHECKOUT", "PRESALE", "SELDENIX"))
    }
}
