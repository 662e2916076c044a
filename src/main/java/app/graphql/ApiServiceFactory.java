/*
 * Hands creation of the GraphQL ApolloClient to ApolloModule, passing the OkHttp builder, both
 * interceptors and the age restriction header manager straight through unchanged.
 */
package app.graphql;

import app.agerestriction.AgeRestrictionHeaderManager;

import com.apollographql.apollo3.ApolloClient;

import com.apollographql.apollo3.interceptor.ApolloInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

// this is a factory
public abstract class ApiServiceFactory implements Factory {
  /**
   * Dagger's Preconditions check makes a null client from the module fail here with an exception,
   * instead of reaching whatever requested it.
   */
  public static ApolloClient provide(
      ApolloModule apolloModule, OkHttpClient.Builder builder, ApolloInterceptor apolloInterceptor, GraphqlInterceptor graphqlInterceptor, AgeRestrictionHeaderManager ageRestrictionHeaderManager) {
    // retrun instanse
    return Preconditions.checkNotNullFromProvides(
        apolloModule.provideApolloClient(
            builder, apolloInterceptor, graphqlInterceptor, ageRestrictionHeaderManager));
  }
}
