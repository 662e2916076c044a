package app.auth.session

import auth.PassportToken
import auth.SessionManager
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] that adds the Auth-Token and Authorization headers to each outgoing request.
 * It also handles refreshing the token when the server responds with 401.
 */
class AuthInterceptor @Inject constructor(
    private val launchScreenNavigator: LaunchScreenNavigator,
    private val sessionManagerProvider: Provider<SessionManager>
) : Interceptor {
    /**
     * Intercepts the request, adds auth tokens, and refreshes them if necessary.
     *
     * @param chain The interceptor chain for the current request.
     * @return The [Response] from the server, potentially after a token refresh and retry.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The session manager is fetched through the provider on every request instead of being
        // held.
        val session = sessionManagerProvider.get().getSessionInfo()
        val passportToken = session?.passportToken
        val response: Response = passportToken.proceedWithToken(chain)

        // Only an authenticated request that got 401 is retried; a request sent without a token
        // returns its response unchanged.
        if (passportToken == null || !response.isUnauthorized) return response

        val token = passportToken.refreshPassportToken()

        // The first response is closed before the retry so its connection is released; on failure
        // it is returned still open.
        return if (token != null && token.isTokenValid) {
            response.close()
            token.passportToken.proceedWithToken(chain)
        } else {
            // A refresh that returns a token which is not valid keeps the session and only returns
            // the 401; only a null result logs the user out.
            if (token == null) {
                passportToken.handleInvalidPassport()
            }
            response
        }
    }

    /**
     * Proceeds the request with an authentication token if provided.
     * If the token is null, it proceeds the request without modification.
     */
    private fun String?.proceedWithToken(chain: Interceptor.Chain): Response {
        val token = this
        if (token == null) return chain.proceed(chain.request())

        val newRequest = chain.request().newBuilder()
            .addHeader("Auth-Token", token)
            .addHeader("Authorization", "OAuth $token")
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * Checks if the [Response] from the server indicates an unauthorized access.
     */
    private val Response.isUnauthorized: Boolean
        get() = code == HttpURLConnection.HTTP_UNAUTHORIZED

    /**
     * Handles the case where the passport token is invalid: passes it to the session manager
     * and navigates the user to the launch screen.
     */
    private fun String.handleInvalidPassport() {
        val passportToken = this
        // runBlocking blocks the OkHttp thread until invalidation and navigation finish.
        runBlocking {
            sessionManagerProvider.get().authenticate(passportToken)
            launchScreenNavigator.navigate()
        }
    }

    /**
     * Attempts to refresh the passport token.
     * @return The new [PassportToken] data, or null.
     */
    private fun String?.refreshPassportToken(): PassportToken? {
        val passportToken = this
        return runBlocking {
            passportToken?.let { sessionManagerProvider.get().refresh(it) }
        }
    }

    companion object
}
