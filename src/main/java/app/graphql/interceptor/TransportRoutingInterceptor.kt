/*
 * Routes each GraphQL request to a network transport by operation kind and returns that
 * transport's response flow, without calling chain.proceed, so any interceptor placed after it
 * never runs.
 */
package app.graphql.interceptor

import apollo.NetworkTransport
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class TransportRoutingInterceptor(
    private val networkTransport: NetworkTransport,
    private val subscriptionNetworkTransport: NetworkTransport,
    private val dispatcher: CoroutineDispatcher,
) : ApolloInterceptor {

    /**
     * Queries and mutations share networkTransport; flowOn runs each transport's upstream work on
     * the given dispatcher while collectors keep their own context.
     */
    override fun intercept(request: ApolloRequest<*>, chain: ApolloInterceptorChain): Flow<ApolloResponse<*>> {
        // Subscriptions go over subscriptionNetworkTransport; any other operation kind throws here.
        return when (request.operation) {
            is Query<*> -> networkTransport.execute(request).flowOn(dispatcher)
            is Mutation<*> -> networkTransport.execute(request).flowOn(dispatcher)
            is Subscription<*> -> subscriptionNetworkTransport.execute(request).flowOn(dispatcher)
            else -> throw IllegalStateException("")
        }
    }
}
