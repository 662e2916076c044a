package app.auth.session

import auth.PassportToken
import auth.SessionManager
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import graphql.hasErrorCode
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class ApolloAuthInterceptor @Inject constructor(
    private val launchScreenNavigator: LaunchScreenNavigator,
    private val sessionManagerProvider: Provider<SessionManager>,
) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {

        val sessionManager = sessionManagerProvider.get()
        val session = sessionManager.getSessionInfo()
        val passportToken = session?.passportToken

        // Proceed with the token if available
        return passportToken.proceedWithAuthHeader(request, chain).flatMapConcat { currentResponse ->

            // If the token is missing or not expired, pass the response on
            if (passportToken == null || !currentResponse.isTokenExpired()) {
                return@flatMapConcat flowOf(currentResponse)
            }

            // Token is expired, attempt to refresh it
            val refreshedPassportToken = fetchPassportToken(passportToken)

            // If refresh is successful, retry the request with the new token
            if (refreshedPassportToken != null && refreshedPassportToken.isTokenValid) {
                // The retry runs the rest of the chain again with the refreshed token; its
                // response is not checked for expiry again.
                return@flatMapConcat refreshedPassportToken.passportToken.proceedWithAuthHeader(request, chain)
            }
            // A token that comes back but is not valid leaves the session as it is; only a null
            // result invalidates it.
            if (refreshedPassportToken == null) {
                // No token was returned, so handle the invalid passport
                refreshPassport(passportToken)
            }

            // Pass on the original expired response
            flowOf(currentResponse)
        }
    }

    /**
     * Refreshes the passport token.
     *
     * @param passportToken The expired passport token.
     * @return The new [PassportToken], or null.
     */
    private suspend fun fetchPassportToken(passportToken: String?): PassportToken? {
        return passportToken?.let { this.sessionManagerProvider.get().refresh(it) }
    }

    /**
     * Handles an invalid passport by passing it to the session manager and navigating to the launch screen.
     *
     * @param passportToken The invalid passport token.
     */
    private suspend fun refreshPassport(passportToken: String) {
        sessionManagerProvider.get().authenticate(passportToken)
        launchScreenNavigator.navigate()
    }

    /**
     * Proceeds with the request, adding the auth headers when a token is given.
     */
    private fun <D : Operation.Data> String?.proceedWithAuthHeader(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        val passportToken = this
        // With no token the request goes on without auth headers.
        if (passportToken == null) return chain.proceed(request)

        val updatedRequest = request.newBuilder()
            .addHttpHeader("Auth-Token", passportToken)
            .addHttpHeader("Authorization", "OAuth $passportToken")
            .build()
        return chain.proceed(updatedRequest)
    }

    /**
     * Checks whether the given [ApolloResponse] carries a TOKEN_EXPIRED error.
     */
    private fun ApolloResponse<*>.isTokenExpired(): Boolean {
        return hasErrorCode("TOKEN_EXPIRED")
    }
}
