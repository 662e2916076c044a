package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the UNIFYING_PREDICATE_TYPE GraphQL enum that the client reads
 */
enum class UNIFYING_PREDICATE_TYPE(val rawValue: String) {
    ALL_OF("ALL_OF"),

    ANY_OF("ANY_OF"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("UNIFYING_PREDICATE_TYPE", listOf("ALL_OF", "ANY_OF"))
    }
}
