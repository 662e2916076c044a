/*
 * Suspends until an OkHttp call, enqueued through Firebase Performance's wrapper, completes. A
 * response resumes the coroutine, a network failure resumes it with an IOException, and cancelling
 * the coroutine cancels the call. In debuggable builds, an IOException created at the await site
 * wraps the network error as its cause.
 */
package com.yandex.passport.common.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.enqueueAwait(): Response {
    // Records the caller's stack so a failure points back to where the call was awaited.
    val debugException = if (isCallSiteCaptureEnabled()) IOException().also {
        val stackTrace = it.stackTrace
        // Drops the top frame, which is this function's own, so the trace starts at the caller.
        it.stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
    } else null

    return suspendCancellableCoroutine { continuation: CancellableContinuation<Response> ->

        FirebasePerfOkHttpClient.enqueue(this, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (continuation.isCancelled) return

                debugException?.initCause(e)
                val resultException = debugException ?: e

                continuation.resumeWithException(resultException)
            }

            override fun onResponse(call: Call, response: Response) {

                // If the coroutine was cancelled before this resume lands, the handler closes the
                // response so its body is released.
                continuation.resume(response) { _: Throwable -> response.close() }
            }
        })

        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (_: Throwable) {
            }
        }
    }
}

private fun isCallSiteCaptureEnabled(): Boolean = isDebuggable(getAppContext())
