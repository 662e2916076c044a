/*
 * Extension helpers for Apollo GraphQL calls. They attach an optional auth token as two headers,
 * build a client from a builder lambda, and check response errors for a matching "type" extension.
 */
package app.network8

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

fun <D : Operation.Data> ApolloCall<D>.addAuthHeaders(authToken: String?): ApolloCall<D> {
    // A null token gives a null header value, so neither header is added and the call goes out
    // unauthenticated.
    val authHeader = authToken?.let { "OAuth $it" }
    addHeaderIfPresent("Auth-Token", authToken)
    addHeaderIfPresent("Authorization", authHeader)
    return this
}

fun <D : Operation.Data> ApolloCall<D>.addHeaderIfPresent(headerName: String, value: String?): ApolloCall<D> =
    value?.let { addHttpHeader(headerName, it) } ?: this

inline fun buildClient(
    crossinline apolloClient: ApolloClient.Builder.() -> ApolloClient.Builder,
): ApolloClient = ApolloClient.Builder().apolloClient().build()

/**
 * Null errors count as an empty list, so this returns false.
 */
fun ApolloResponse<*>.hasErrorType(type: String): Boolean = errors.orEmpty().any { it.extensions?.get("type") == type }
