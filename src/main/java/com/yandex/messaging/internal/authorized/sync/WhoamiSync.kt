/*
 * Sends one whoami request over a lazily obtained socket connection and exposes it as a suspending
 * call. awaitWhoami suspends until the handler reports a success or an error response. It then
 * resumes with the response, or with one of two exception types chosen from the error message. The
 * open request sits in a shared field that is cleared on success and cancelled through
 * cancelSubscription. Cancelling the awaiting coroutine closes it from a non-cancellable launch.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.Cancellable
import com.yandex.messaging.CancelableFactory
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiResponse
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.net.WhoamiResponseHandler
import dagger.Lazy
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.alice.encoding.Connection
import app.imageloader.asCloseable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

open class WhoamiSync @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val socketConnection: Lazy<Connection>,
    private val userCredentials: UserCredentials2
) {
    /**
     * Cleared on success so a later cancel does not touch a finished request; one field serves
     * every request this instance opens.
     */
    private var subscription: Cancellable? = null

    private val userId: String
        get() = userCredentials.guid

    private fun requestWhoami(
        onResponse: (WhoamiResponse) -> Unit,
        onErrorResponse: (WhoamiResponse) -> Unit
    ): Cancellable? {
        subscription = socketConnection.get().open(object : WhoamiResponseHandler() {
            override fun createRequest(seq: Int, flags: Int) = WhoamiRequest(userId).apply {
                // The request is flagged whenever the transport passes a positive flags value, and
                // it carries the transport's sequence number.
                commonFields = CommonRequestFields(flags > 0, seq)
            }

            override fun onSuccess(response: WhoamiResponse) {
                subscription = null
                onResponse(response)
            }

            override fun handleErrorResponse(errorResponse: WhoamiResponse): Boolean {
                onErrorResponse(errorResponse)
                return true
            }
        })

        // The returned handle cancels whatever request the field holds when it runs, which is not
        // necessarily the one opened here.
        return CancelableFactory.create {
            cancelSubscription()
        }
    }

    private fun cancelSubscription() {
        subscription?.cancel()
        subscription = null
    }

    suspend fun awaitWhoami(): WhoamiResponse {
        dispatchers.ensureBackground()
        return withContext(coroutineContext) {
            // The isActive checks in both callbacks drop replies that arrive after cancellation,
            // so the continuation is resumed at most once.
            suspendCancellableCoroutine<WhoamiResponse> { continuation ->
                val subscription = requestWhoami(
                    onResponse = { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    },
                    onErrorResponse = { response->
                        if (continuation.isActive) {
                            // Missing error info becomes an empty code, which matches neither
                            // forbidden code, so the call fails with WhoamiFailedException.
                            val code = response.errorInfo?.let { it.message } ?: ""
                            if (FORBIDDEN_CODES.contains(code)) {
                                continuation.resumeWithException(
                                    WhoamiForbiddenException(code)
                                )
                            } else {
                                continuation.resumeWithException(
                                    WhoamiFailedException("whoami failed with status ${response.status}")
                                )
                            }
                        }
                    }
                )?.asCloseable()

                continuation.invokeOnCancellation {
                    // The scope is already cancelled here, so the close runs outside its job.
                    launch(NonCancellable) {
                        subscription?.close()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Error messages that mark the user as forbidden rather than the request as simply failed.
         */
        private val FORBIDDEN_CODES = listOf("team_auth_is_forbidden", "sso_auth_is_forbidden")
    }

    class WhoamiForbiddenException(private val code: String) :
        Exception("whoami forbidden with code \'$code\'")
    class WhoamiFailedException(message: String) : Exception(message)

}
