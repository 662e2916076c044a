/*
 * Provides the app's singleton Apollo client. It builds the injected OkHttp builder and points the
 * client at the value of authToken(). It then adds the auth token, error reporting and whitelist
 * interceptors, and adds the age restriction header through the injected manager.
 */
package app.graphql

import app.agerestriction.AgeRestrictionHeaderManager
import apollo.withOkHttpClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.lanvivan.core.data.utils.createApolloClient
import app.network2.WhitelistIgnoreInterceptor
import app.network2.addAgeRestrictionHeader
import com.lanvivan.core.test.TestHacks
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

class ApolloModule {

    private fun authToken() = TestHacks.graphqlUrl

    @Provides
    @Singleton
    fun provideApolloClient(
        @Named("graphql") okHttpClientBuilder: OkHttpClient.Builder,
        graphqlAuthTokenInterceptor: ApolloInterceptor,
        errorReportingInterceptor: GraphqlInterceptor,
        ageRestrictionHeaderManager: AgeRestrictionHeaderManager
    ): ApolloClient {
        return createApolloClient { builder ->
            with(builder) {
                serverUrl(authToken())
                withOkHttpClient(okHttpClientBuilder.build())
                // Interceptors are added in this order, so auth token handling is chained ahead of
                // error reporting and the whitelist interceptor.
                addInterceptor(graphqlAuthTokenInterceptor)
                addInterceptor(errorReportingInterceptor)
                addInterceptor(WhitelistIgnoreInterceptor)
                addAgeRestrictionHeader(ageRestrictionHeaderManager)
            }
        }
    }
}
