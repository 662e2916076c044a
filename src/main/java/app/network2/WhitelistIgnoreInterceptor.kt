package app.network2

import app.graphql.interceptor.ApolloInterceptor
import app.graphql.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.lanvivan.core.test.TestHacks
import kotlinx.coroutines.flow.Flow

object WhitelistIgnoreInterceptor : ApolloInterceptor {
    override fun intercept(
        request: ApolloRequest<*>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<*>> {
        // Both checks must pass; the header value itself is arbitrary, only its presence matters.
        return if (TestHacks.isWhiteListIgnoreEnabled() && TestHacks.isNonProdEndpoint()) {
            chain.proceed(
                request = request.newBuilder()
                    .addHeader("X-Ya-Whitelist-Ignore", "any value")
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
