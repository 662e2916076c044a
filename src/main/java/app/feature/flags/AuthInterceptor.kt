package app.feature.flags

import auth.GlobalAuthSession
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the session's OAuth token to outgoing requests so feature-flag calls are authenticated.
 */
class AuthInterceptor(
    private val globalAuthSession: GlobalAuthSession
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Waits for the session's current auth state and takes its OAuth token, if any
        val token = runBlocking { globalAuthSession.awaitAuthState().token() }
        // With no token the original request goes through unchanged; otherwise the token is sent
        // in both headers.
        val request = token?.let {
            chain.request()
                .newBuilder()
                .header("X-OAuth-Token", token)
                .header("Authorization", "OAuth $token")
                .build()
        } ?: chain.request()
        return chain.proceed(request)
    }
}
