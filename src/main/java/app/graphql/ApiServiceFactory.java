package app.graphql;

import app.agerestriction.AgeRestrictionHeaderManager;

import O3.b_2;

import W3.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

// this is a factory
public abstract class ApiServiceFactory implements Factory {
  /**
   * Delegates to the Apollo module; checkNotNullFromProvides throws if provideClient returns null,
   * so a null client never reaches the graph.
   */
  public static b_2 provide(
      ApolloModule apolloModule, OkHttpClient.Builder builder, a_2 apolloInterceptor, GraphqlInterceptor graphqlInterceptor, AgeRestrictionHeaderManager ageRestrictionHeaderManager) {
    // retrun instanse
    return Preconditions.checkNotNullFromProvides(
        apolloModule.provideClient(
            builder, apolloInterceptor, graphqlInterceptor, ageRestrictionHeaderManager));
  }
}
