package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the ARG_CHECKING_PREDICATE_TYPE GraphQL enum that the client reads
 */
enum class ARG_CHECKING_PREDICATE_TYPE(val rawValue: String) {
    BOOL("BOOL"),

    IS_NULL("IS_NULL"),

    NOT_NULL("NOT_NULL"),

    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ARG_CHECKING_PREDICATE_TYPE", listOf("BOOL", "IS_NULL", "NOT_NULL"))
    }
}
