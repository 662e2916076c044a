/*
 * Adds an Apollo interceptor that puts a User-Age-Restriction HTTP header on each GraphQL request
 * while the age restriction manager reports itself active. The manager is asked on every request,
 * so a change applies from the next request on without rebuilding the client. When it is inactive
 * the request passes through unchanged.
 */
package app.network2

import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import app.agerestriction.AgeRestrictionHeaderManager
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

internal fun ApolloClient.Builder.addAgeRestrictionHeader(
    ageRestrictionHeaderManager: AgeRestrictionHeaderManager
): ApolloClient.Builder =
    addInterceptor(object : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<D>> {
            val isActive = ageRestrictionHeaderManager.isActive()
            // The value is read and turned into a string before the check, so it is computed even
            // when inactive, but it is only sent on the active branch.
            val ageRestriction = ageRestrictionHeaderManager.ageRestriction().toString()
            return if (isActive) {
                // addHttpHeader appends, so a request already carrying this header would send it
                // twice.
                chain.proceed(
                    request = request.newBuilder()
                        .addHttpHeader("User-Age-Restriction", ageRestriction)
                        .build()
                )
            } else {
                chain.proceed(request)
            }
        }
    })
