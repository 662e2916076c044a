/*
 * Records OpenTelemetry spans for outgoing requests and SDK events, and puts traceparent and
 * request-ID headers on requests. One session span is started and ended at construction. It
 * supplies the trace ID for every traceparent built here and is the parent for event and header
 * spans. Request and event spans are ended right after their attributes are set. The
 * additional-params holder is read on every call, so each span gets its entries as they are at
 * that moment.
 */
package request.tracing

import android.content.Context
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.executeRequest
import com.yandex.xplat.payment.sdk.AdditionalParams
import com.yandex.xplat.payment.sdk.AnalyticsKeys
import bridarel.BridarelRecord
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Tracer

class TracingInterceptor(
    private val tracer: Tracer,
    private val additionalParamsHolder: AdditionalParams,
    appContext: Context,
) : Interceptor {

    /**
     * Read once here and then put on every event span in onEvent.
     */
    private val appPackageName: String = appContext.applicationInfo.packageName
    private val sdkVersion: String = "6.24.1"

    /**
     * Later code needs only this span's context and its use as the current parent, so the span is
     * ended at once.
     */
    private val sessionSpan = tracer.spanBuilder("NewSession").startSpan().also { span ->
        span.makeCurrent()
        span.end()
    }

    /**
     * Each call starts and ends a new span named after the path and makes a new request ID, so
     * repeated calls for the same path get fresh span and request IDs.
     */
    override fun headersFor(targetPath: String): List<Pair<String, String>> {
        return listOf(
            createSpanTraceparent(targetPath),
            requestIdHeader(),
        )
    }

    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        val span = tracer.spanBuilder(originalRequest.targetPath())
            .setParent(io.opentelemetry.context.Context.current())
            .startSpan()

        span.makeCurrent().use {
            // The header's trace ID comes from the session span, while the span ID comes from this
            // request span.
            val traceId = sessionSpan.spanContext.traceId
            val spanId = span.spanContext.spanId

            val attrsBuilder = Attributes.builder()
            additionalParamsHolder.get().forEach { (key, value) ->
                attrsBuilder.put(key, value)
            }
            span.setAllAttributes(attrsBuilder.build())
            // The span is ended before the request is sent, so it does not time the network call.
            span.end()

            val request = RequestConfig(
                method = originalRequest.method(),
                targetPath = originalRequest.targetPath(),
                params = originalRequest.params(),
                urlExtra = originalRequest.urlExtra(),
                headers = originalRequest.headers().addTraceparentHeader(traceId = traceId, spanId = spanId),
                encoding = originalRequest.encoding()
            )
            return executeRequest(request)
        }
    }

    /**
     * Event attributes are turned into strings and put first, then the additional params, then the
     * package name and SDK version.
     */
    override fun onEvent(event: BridarelRecord) = sessionSpan.makeCurrent().use {
        val attrsBuilder = Attributes.builder()
        event.attributes.forEach { (key, value) ->
            attrsBuilder.put(key, value.toString())
        }
        additionalParamsHolder.get().forEach { (key, value) ->
            attrsBuilder.put(key, value)
        }
        attrsBuilder.put(AnalyticsKeys.appPackageName, appPackageName)
        attrsBuilder.put(AnalyticsKeys.sdkVersion, sdkVersion)
        // An event named "BRIDAREL_Pay" gives span "Pay"; names without the prefix are kept whole.
        val span = tracer.spanBuilder(event.name.substringAfter("BRIDAREL_"))
            .setParent(io.opentelemetry.context.Context.current()).startSpan()
        span.setAllAttributes(attrsBuilder.build())
        span.end()
    }

    /**
     * Entering the session scope makes the session span the parent of the new span. Both scopes
     * close on exit, which restores the caller's context.
     */
    private fun createSpanTraceparent(targetPath: String): Pair<String, String> =
        sessionSpan.makeCurrent().use {
            val span = tracer.spanBuilder(targetPath).setParent(io.opentelemetry.context.Context.current()).startSpan()
            span.makeCurrent().use {
                val traceId = this@TracingInterceptor.sessionSpan.spanContext.traceId
                val spanId = span.spanContext.spanId
                span.end()
                buildTraceparent(
                    traceId = traceId,
                    spanId = spanId,
                )
            }
        }

    /**
     * W3C layout: version 00, then the trace ID, the span ID and flags 01 (sampled).
     */
    private fun buildTraceparent(traceId: String, spanId: String) = Pair("traceparent", "00-$traceId-$spanId-01")

    private fun MapJSONItem.addTraceparentHeader(traceId: String, spanId: String): MapJSONItem {
        val (headerName, headerValue) = buildTraceparent(traceId = traceId, spanId = spanId)
        addRequestIdHeader()
        return set(headerName, headerValue)
    }
}
