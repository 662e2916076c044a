/*
 * Next link of an interceptor chain, turning an Apollo request into a Flow.
 */
package app.graphql.interceptor;

import com.apollographql.apollo3.api.ApolloRequest;

import kotlinx.coroutines.flow.Flow;

public interface ApolloInterceptorChain {
    Flow createFlow(ApolloRequest apolloRequest);
}
