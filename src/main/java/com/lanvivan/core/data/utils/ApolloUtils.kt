package com.lanvivan.core.data.utils

import T2.a_2
import T2.b_2

import com.apollographql.apollo3.api.C_2
import com.apollographql.apollo3.api.g_2

fun <D : C_2.a_2> a_2<D>.addAuthorizationHeaders(token: String?): a_2<D> {
    val value = if (token != null) "OAuth $token" else null
    // A null token adds neither header, so the request carries no credentials rather than "OAuth
    // null".
    addHeader("Auth-Token", token)
    addHeader("Authorization", value)
    return this
}

/**
 * Skips the header entirely when the value is null; the builder is returned unchanged.
 */
fun <D : C_2.a_2> a_2<D>.addHeader(headerName: String, headerValue: String?): a_2<D> {
    return if (headerValue != null) {
        a(headerName, headerValue)
    } else this
}

fun createApolloClient(apolloClient: (b_2.a_2) -> b_2.a_2): b_2 {
    return apolloClient(b_2.a_2()).d()
}

// True if any GraphQL error carries the given "type" extension
fun g_2.hasErrorWithType(type: String): Boolean {
    // Missing error list counts as no errors, so this returns false.
    return (d ?: emptyList()).any { it.a()?.get("type") == type }
}
