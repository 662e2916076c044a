/*
 * Runs interceptors in list order, handing each a new chain whose index points one past it.
 */
package app.graphql.interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow

class RealInterceptorChain(private val interceptors: List<ApolloInterceptor>, private val index: Int) : ApolloInterceptorChain {

    override fun proceed(
        request: ApolloRequest<*>
    ): Flow<ApolloResponse<*>> {
        // Throws IllegalStateException if the last interceptor still calls proceed.
        check(index < interceptors.size)
        return interceptors[index].intercept(request, RealInterceptorChain(interceptors, index + 1))
    }
}
