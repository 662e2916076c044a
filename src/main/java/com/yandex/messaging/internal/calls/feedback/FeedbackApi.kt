/*
 * Sends call feedback over HTTP and fetches the list of feedback reasons. Reason fetching goes
 * through a retrier built from a RequestPolicy; its requests target the tools host with identity
 * headers and an Accept-Language built from the caller's locales. Every response, including an
 * error status or an unparsable body, resolves to a success result, falling back to
 * FeedbackReasonsData.EMPTY. Feedback posts are fire-and-forget: Moshi serializes the body, the
 * call is enqueued through Firebase performance instrumentation, and the response body is closed
 * without being read.
 */
package com.yandex.messaging.internal.calls.feedback

import androidx.core.os.LocaleListCompat
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.entities.feedback.FeedbackReasonsData
import com.yandex.messaging.internal.authorized.HttpRetrierFactory
import com.yandex.messaging.internal.net.JsonRequestBody
import com.yandex.messaging.internal.net.RequestPolicy
import identity.IdentityProvider
import messenger.hosts.HostResolver
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import result.ApiResponse2
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.min

internal class FeedbackApi @Inject constructor(
    private val httpCallFactory: Call.Factory,
    private val httpRetrierFactory: HttpRetrierFactory,
    private val identityProvider: IdentityProvider,
    @Named("messenger_profile_id")
    private val profileId: String,
    @Named("user_agent")
    private val userAgent: String,
    private val moshi: Moshi,
    private val hostEnvironmentProvider: HostResolver
) {

    private fun buildAcceptLanguage(locales: LocaleListCompat): String {
        // At most six locales are used, with q starting at 1.0 and dropping by 0.1 each, so q
        // never falls below 0.5; [en, ru] gives "en;q=1.0, ru;q=0.9".
        val maxCount = min(locales.size(), 6)
        val sb = StringBuilder()
        for (i in 0 until maxCount) {
            val l = locales[i]

            val q = 1.0 - 0.1 * i
            // Locale.US forces a dot as the decimal separator whatever the device locale; a null
            // entry prints "null" as the language.
            sb.append(String.format(Locale.US, "%s;q=%.1f", l?.language, q))
            // The separator goes only between entries, so there is no trailing comma.
            if (i != maxCount - 1) {
                sb.append(", ")
            }
        }
        return sb.toString()
    }

    /**
     * Survey submissions go to a fixed endpoint rather than the tools host, and carry no UUID
     * headers.
     */
    private fun newSurveyRequestBuilder(): Request.Builder =
        Request.Builder()
            .url("https://forms-api.example/v3/surveys/9481/form/")
            .header("User-Agent", userAgent)
            .header("Content-Type", "application/json")

    private fun newCallFeedbackRequestBuilder(): Request.Builder {
        val urlSuffix = "/rtc/call_feedback"

        val builder = Request.Builder()
            .url("https://${hostEnvironmentProvider.getToolsHost()}$urlSuffix")
            .header("User-Agent", userAgent)
            .header("X-UUID", profileId)

        // The metrica UUID header is sent only when the identity provider returns a non-empty
        // value.
        val metricaUUID = identityProvider.getUuid()
        if (!metricaUUID.isNullOrEmpty()) {
            builder.header("X-METRICA-UUID", metricaUUID)
        }

        return builder
    }

    /**
     * The returned Cancellable comes from the retrier, and the listener receives the result
     * through handleResult.
     */
    fun fetchReasons(
        preferredLocales: LocaleListCompat,
        listener: FeedbackReasonsListener,
    ): Cancellable =
        httpRetrierFactory.create(object:
            RequestPolicy<FeedbackReasonsData>() {

            override fun handleResult(result: FeedbackReasonsData) {
                listener.onReasonsReceived(result)
            }

            override fun newRequestBuilder(): Request.Builder =
                newCallFeedbackRequestBuilder()
                    .header("Accept-Language", buildAcceptLanguage(preferredLocales))

            override fun parseResponse(response: Response): ApiResponse2<FeedbackReasonsData> =
                if (response.isSuccessful) {
                    // The null check comes first, which is why the later non-null assertion holds.
                    if (response.body != null) {
                        val adapter: JsonAdapter<FeedbackReasonsData?> =
                            moshi.adapter(FeedbackReasonsData::class.java)
                        try {
                            val data = adapter.fromJson(response.body!!.source())
                            // A JSON null decodes to null and is replaced by EMPTY.
                            ApiResponse2.successResponse(data ?: FeedbackReasonsData.EMPTY)
                        } catch (e: Exception) {
                            // Any decoding failure also becomes EMPTY, so a malformed body is not
                            // reported as an error.
                            ApiResponse2.successResponse(FeedbackReasonsData.EMPTY)
                        }
                    } else {
                        ApiResponse2.successResponse(FeedbackReasonsData.EMPTY)
                    }
                } else {
                    // A non-successful status is likewise turned into an EMPTY success.
                    ApiResponse2.successResponse(FeedbackReasonsData.EMPTY)
                }
        })

    private fun enqueueRequest(request: Request) {
        // Enqueueing is asynchronous and nothing is returned, so callers never learn whether the
        // post succeeded.
        FirebasePerfOkHttpClient.enqueue(
            httpCallFactory.newCall(request),
            ResponseCloserCallback()
        )
    }

    fun sendSupportFeedback(feedback: CallFeedbackSupportEntity) {
        newSurveyRequestBuilder().post(
            JsonRequestBody(
                moshi.adapter(CallFeedbackSupportEntity::class.java),
                feedback
            )
        ).build().also(::enqueueRequest)
    }

    fun sendToolsFeedback(feedback: CallFeedbackToolsEntity) {
        newCallFeedbackRequestBuilder().post(
            JsonRequestBody(
                moshi.adapter(CallFeedbackToolsEntity::class.java),
                feedback
            )
        ).build().also(::enqueueRequest)
    }

    /**
     * Failures are ignored; on a response only the body is closed, which releases the connection
     * back to OkHttp.
     */
    class ResponseCloserCallback : Callback {
        override fun onFailure(call: Call, e: IOException) = Unit

        override fun onResponse(call: Call, response: Response) {
            response.body?.close()
        }
    }

    interface FeedbackReasonsListener {
        fun onReasonsReceived(reasons: FeedbackReasonsData)
    }
}
