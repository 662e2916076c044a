/*
 * Checks that NetworkClient2 retries a call whose first answer is 503 and hands the body of the
 * next 200 to the policy's handleResult. An interceptor added through the client builder answers
 * every call itself, so no request leaves the process. The test pumps the main looper until a
 * result arrives or ten seconds pass.
 */
package com.yandex.messaging.internal.net

import android.os.Looper
import backoff.BackoffPolicy2
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.BackendCompatibilityMonitor
import com.yandex.messaging.sdk.MessagingConfiguration
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiResponse2

@RunWith(RobolectricTestRunner::class)
class NetworkClient2Test {

    @Test
    fun serverErrorIsRetriedAndTheNextAnswerReachesThePolicy() {
        // Counts every attempt the interceptor sees, across retries.
        val calls = AtomicInteger()
        val configuration = MessagingConfiguration(
            originServiceId = 1,
            httpClientBuilder = { builder ->
                builder.addInterceptor { chain ->
                    val code = if (calls.incrementAndGet() == 1) 503 else 200
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message("").body("answer".toResponseBody()).build()
                }
            },
        )
        // A JDK proxy that returns null from every AppMetricaReporter method.
        val reporter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppMetricaReporter::class.java)) { _, _, _ -> null }
            as AppMetricaReporter
        val looper = Looper.getMainLooper()
        val client = NetworkClient2(looper, Indents(configuration), BackendCompatibilityMonitor(looper), reporter)

        val results = mutableListOf<String>()
        // Enqueued under the name get_answer; the backoff lambda at the end returns 0 for every
        // attempt.
        client.enqueue("get_answer", object : ApiRequestPolicy<String>() {
            override fun newRequestBuilder(): Request.Builder = Request.Builder().url("https://api.test/api/get_answer")

            // Non-2xx answers, such as the first 503, become an error carrying the code and
            // message.
            override fun parseResponse(response: Response): ApiResponse2<String> =
                if (response.isSuccessful) ApiResponse2.success(response.body!!.string())
                else ApiResponse2.error(response.code, response.message)

            override fun handleResult(result: String) {
                results.add(result)
            }
        }, BackoffPolicy2 { 0L })

        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(looper).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("answer"), results)
        // Two attempts: the 503 and the success, with no further call after it.
        assertEquals(2, calls.get())
    }
}
