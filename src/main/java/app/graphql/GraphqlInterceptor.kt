/*
 * Reports GraphQL errors to analytics without altering responses. Each response the chain emits is
 * checked. For those with errors, the error list, operation name, variables and x-request-id
 * response header are sent through AppAnalytics.trackGraphqlError.
 */
package app.graphql

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.variablesJson
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.http.HttpInfo
import com.lanvivan.analytics.AppAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * To log graphql error.
 */
class GraphqlInterceptor @Inject constructor() : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> {
        return chain
            .proceed(request)
            .map {
                // Only responses with errors are reported; every response, reported or not, is
                // passed on unchanged.
                if (it.hasErrors()) {
                    // The request id comes from the HTTP response headers kept in the execution
                    // context. It is null when there is no HttpInfo or no header with exactly this
                    // name, and then an empty string is sent.
                    val requestId = it
                        .executionContext[HttpInfo]
                        ?.headers
                        ?.firstOrNull { header -> header.name == "x-request-id" }
                        ?.value

                    // Variables are serialized with the empty custom scalar adapters.
                    AppAnalytics.trackGraphqlError(
                        error = it.errors.toString(),
                        query = it.operation.name(),
                        variables = it.operation.variablesJson(CustomScalarAdapters.Empty),
                        requestId = requestId ?: ""
                    )
                }
                it
            }
    }
}
