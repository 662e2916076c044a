/*
 * Retries an OkHttp request that fails with an unknown host, a socket timeout or a connection
 * error. It does so only while a feature flag is on and the app is in the background; otherwise
 * the original exception is rethrown.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.payment.sdk.feature.flags.FeatureFlags
import okhttp3.Interceptor
import okhttp3.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RetryInterceptor : Interceptor {

    init {
        // Reading the flag initializes the observer object when the interceptor is built.
        AppForegroundObserver.isInBackground
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithRetry(chain)
    }

    private fun proceedWithRetry(chain: Interceptor.Chain): Response =
        try {
            chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            retryAfterError(chain, e)
        } catch (e: SocketTimeoutException) {
            retryAfterError(chain, e)
        } catch (e: ConnectException) {
            retryAfterError(chain, e)
        }

    // Network failures are retried after a short pause only while the app is in the background
    private fun retryAfterError(chain: Interceptor.Chain, e: Exception): Response {
        if (!FeatureFlags.isRetryBackgroundPollingEnabled || !AppForegroundObserver.isInBackground) {
            throw e
        }

        Thread.sleep(BACKGROUND_REQUEST_TIMEOUT_MILLIS)
        // The recursive call repeats the whole request, so a further network failure comes back
        // here and meets the same checks.
        return proceedWithRetry(chain)
    }

    companion object {
        private const val BACKGROUND_REQUEST_TIMEOUT_MILLIS = 500L
    }
}
