package app.network2

import app.graphql.interceptor.ApolloInterceptor
import app.graphql.interceptor.ApolloInterceptorChain
import app.network.AgeRestrictionHeaderManager
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow

internal fun ApolloClient.Builder.addAgeRestrictionHeader(
    ageRestrictionHeaderManager: AgeRestrictionHeaderManager
): ApolloClient.Builder =
    addInterceptor(object : ApolloInterceptor {
        override fun intercept(
            request: ApolloRequest<*>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<*>> {
            // Both values are read on every request, so a change in the manager takes effect on
            // the next call without rebuilding the client.
            val isActive = ageRestrictionHeaderManager.isActive()
            // Computed even when inactive, so ageRestriction() must not fail while the manager is
            // inactive.
            val ageRestriction = ageRestrictionHeaderManager.ageRestriction().toString()
            return if (isActive) {
                // addHeader appends, so a request already carrying this header would send it
                // twice.
                chain.proceed(
                    request = request.newBuilder()
                        .addHeader("User-Age-Restriction", ageRestriction)
                        .build()
                )
            } else {
                chain.proceed(request)
            }
        }
    })
