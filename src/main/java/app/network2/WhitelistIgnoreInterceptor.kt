/*
 * Apollo interceptor that adds an X-Ya-Whitelist-Ignore header to every GraphQL request only while
 * both TestHacks flags checked below are true. Otherwise requests go through untouched. Being an
 * object, one shared instance serves every client it is added to.
 */
package app.network2

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.lanvivan.core.test.TestHacks
import kotlinx.coroutines.flow.Flow

object WhitelistIgnoreInterceptor : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // Both flags are read on each request, so toggling either at runtime applies from the next
        // request.
        return if (TestHacks.isWhiteListIgnoreEnabled && TestHacks.isNonProdEndpoint) {
            chain.proceed(
                request = request.newBuilder()
                    .addHttpHeader("X-Ya-Whitelist-Ignore", "any value")
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
