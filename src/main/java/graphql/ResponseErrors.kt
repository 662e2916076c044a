package graphql

import com.apollographql.apollo3.api.ApolloResponse

/** Whether one of the response's GraphQL errors carries [code] as its `extensions.code`. */
fun ApolloResponse<*>.hasErrorCode(code: String): Boolean =
    errors.orEmpty().any { it.extensions?.get("code") == code }
