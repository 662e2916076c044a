/*
 * Helpers for Apollo GraphQL calls: attach auth headers while skipping absent values, build a
 * client from a caller-supplied builder setup, and detect typed errors in a response.
 */
package com.lanvivan.core.data.utils

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

fun <D : Operation.Data> ApolloCall<D>.addAuthorizationHeaders(token: String?): ApolloCall<D> {
    // A null token adds neither header, because addHeader skips nulls; otherwise Auth-Token gets
    // the raw token and Authorization gets "OAuth " plus the token.
    val value = if (token != null) "OAuth $token" else null
    addHeader("Auth-Token", token)
    addHeader("Authorization", value)
    return this
}

fun <D : Operation.Data> ApolloCall<D>.addHeader(headerName: String, headerValue: String?): ApolloCall<D> {
    return if (headerValue != null) {
        addHttpHeader(headerName, headerValue)
    } else this
}

fun createApolloClient(apolloClient: (ApolloClient.Builder) -> ApolloClient.Builder): ApolloClient {
    return apolloClient(ApolloClient.Builder()).build()
}

// True if any GraphQL error carries the given "type" extension
fun ApolloResponse<*>.hasErrorWithType(type: String): Boolean {
    // A response whose errors list is null counts as having no errors, so this returns false.
    return (errors ?: emptyList()).any { it.extensions?.get("type") == type }
}
