/*
 * Intercepts an Apollo request: it receives the chain that carries the request onward and returns
 * a Flow.
 */
package app.graphql.interceptor;

import com.apollographql.apollo3.api.ApolloRequest;

import kotlinx.coroutines.flow.Flow;

public interface ApolloInterceptor {
    Flow createFlow(ApolloRequest apolloRequest, ApolloInterceptorChain chain);
}
