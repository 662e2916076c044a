package app.network8

import O3.a_2
import O3.b_2
import com.apollographql.apollo3.api.g_2

/**
 * A null token adds neither header; otherwise Authorization carries "OAuth " plus the token.
 */
fun a_2.addAuthHeaders(authToken: String?): a_2 {
    val authHeader = authToken?.let { "OAuth $it" }
    addHeaderIfPresent("Auth-Token", authToken)
    addHeaderIfPresent("Authorization", authHeader)
    return this
}

/**
 * A null value leaves the receiver unchanged.
 */
fun a_2.addHeaderIfPresent(headerName: String, value: String?): a_2 =
    value?.let { a(headerName, it) } ?: this

inline fun buildClient(
    crossinline apolloClient: b_2.a_2.() -> b_2.a_2,
): b_2 = b_2.a_2().apolloClient().c()

/**
 * A null error list counts as empty, giving false.
 */
fun g_2<*>.hasErrorType(type: String): Boolean = d.orEmpty().any { it.a()?.get("type") == type }
