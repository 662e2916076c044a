package app.graphql

import app.graphql.interceptor.ApolloInterceptor
import app.graphql.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.w_2
import com.apollographql.apollo3.network.http.d_2
import com.lanvivan.analytics.AppAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * To log graphql error.
 */
class GraphqlInterceptor @Inject constructor() : ApolloInterceptor {

    override fun intercept(request: f_2, chain: ApolloInterceptorChain): Flow<g_2> {
        return chain
            .proceed(request)
            .map {
                // Only responses where it.b() holds are reported; every response, reported or not,
                // is passed on unchanged.
                if (it.b()) {
                    // The request id comes from the x-request-id header; an empty string is sent
                    // when that header is absent.
                    val requestId = it
                        .f
                        .a(d_2.g)
                        ?.d()
                        ?.firstOrNull { header -> header.name() == "x-request-id" }
                        ?.value()

                    AppAnalytics.trackGraphqlError(
                        operationId = it.d.toString(),
                        operationName = it.b.name(),
                        errorType = w_2.c(it.b, CustomScalarAdapters.h),
                        requestId = requestId ?: ""
                    )
                }
                // The mapped value must be the original response, or downstream interceptors and
                // callers would lose it.
                it
            }
    }
}
