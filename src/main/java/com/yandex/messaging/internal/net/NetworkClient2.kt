/*
 * The enqueue method wraps a request in a Task, posts its first send to the handler and returns
 * the Task as an InternalListener. The caller can use it to cancel the Task or, through onReady,
 * fire a pending retry at once. OkHttp reports outcomes on its own threads, and each outcome is
 * posted back to the handler, so the Task's flags are checked on the looper before the policy
 * hears of it. A parsed error that the policy ignores ends the Task without onFinish.
 */
package com.yandex.messaging.internal.net

import android.os.Handler
import android.os.Looper
import backoff.BackoffPolicy2
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.BackendCompatibilityMonitor
import com.yandex.messaging.internal.InternalListener
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import result.ApiResponse2

/**
 * Runs the messenger's HTTP requests under their policies, on the logic [looper]: a request is
 * built and parsed by its policy; a failure the policy does not take is retried after the backoff's
 * delay while the policy allows, and ends with the policy's onFinish once it does not.
 */
class NetworkClient2(
    private val looper: Looper,
    private val indents: Indents,
    private val monitor: BackendCompatibilityMonitor,
    private val metricaReporter: AppMetricaReporter,
) {
    private val handler = Handler(looper)

    fun enqueue(method: String, policy: RequestPolicy<*>, backoffPolicy: BackoffPolicy2): InternalListener =
        Task(policy, backoffPolicy).also { handler.post(it::send) }

    private inner class Task(
        policy: RequestPolicy<*>,
        private val backoffPolicy: BackoffPolicy2,
    ) : InternalListener, Callback {
        /**
         * The result type is erased so that the data from parseResponse can be handed back to
         * handleResult, and both come from the same policy.
         */
        @Suppress("UNCHECKED_CAST")
        private val policy = policy as RequestPolicy<Any?>
        /**
         * Counts the retries already scheduled and is also the backoff index, so the first retry
         * waits nextDelay(0); with maxRetries 2, failures at attempts 0 and 1 retry and the third
         * failure calls onFinish.
         */
        private var attempt = 0
        private var call: Call? = null
        private var cancelled = false
        /**
         * Set while a retry is scheduled but has not yet run, so onReady acts only in that window.
         */
        private var waiting = false
        private val retry = Runnable { waiting = false; send() }

        fun send() {
            if (cancelled) return
            // Each send builds a fresh request and Call from the policy, so a retry never reuses
            // an earlier Call.
            call = indents.newCall(policy.newRequestBuilder().build()).also { it.enqueue(this) }
        }

        override fun onResponse(call: Call, response: Response) {
            // parseResponse runs on OkHttp's thread and only its result is posted; an IOException
            // while reading the body is treated like a timeout.
            val result = try {
                response.use { policy.parseResponse(it) }
            } catch (e: IOException) {
                handler.post { onFailed(true, null) }
                return
            }
            handler.post {
                if (cancelled) return@post
                if (result.isSuccess) {
                    policy.handleResult(result.data)
                } else {
                    onFailed(false, result.error)
                }
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            handler.post { onFailed(true, null) }
        }

        private fun onFailed(timeout: Boolean, error: ApiResponse2.ApiError?) {
            if (cancelled) return
            if (error != null && policy.shouldIgnore(error)) return
            // A timeout asks shouldRetryOnTimeout, while a parsed error asks shouldRetryOnStatus
            // with its status, or 0 when there is none.
            val retryable = if (timeout) policy.shouldRetryOnTimeout() else policy.shouldRetryOnStatus(error?.status ?: 0)
            if (retryable && policy.allowsRetry() && attempt < policy.maxRetries) {
                waiting = true
                handler.postDelayed(retry, backoffPolicy.nextDelay(attempt++))
            } else {
                policy.onFinish()
            }
        }

        /** The network is back: a waiting retry goes now. */
        override fun onReady() {
            if (cancelled || !waiting) return
            // Removing the scheduled retry first keeps it from running a second time after this
            // immediate run.
            handler.removeCallbacks(retry)
            retry.run()
        }

        override fun cancel() {
            // Once set, outcomes already posted to the handler no longer reach the policy.
            cancelled = true
            handler.removeCallbacks(retry)
            call?.cancel()
        }
    }
}
