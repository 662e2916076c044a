package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the SubscriptionServiceType GraphQL enum that the client reads
 */
enum class SubscriptionServiceType(val rawValue: String) {
    /**
     * Fallback for any raw value not listed here; it is left out of the EnumType list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SubscriptionServiceType", listOf())
    }
}
