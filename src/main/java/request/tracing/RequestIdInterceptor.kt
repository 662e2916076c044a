/*
 * Tags outgoing requests with a random X-Request-ID. headersFor supplies a fresh ID on each call.
 * intercept copies every field of the request into a new config, adds the header to the copied
 * headers, and then executes it.
 */
package request.tracing

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.executeRequest
import bridarel.BridarelRecord

internal class RequestIdInterceptor : Interceptor {
    /**
     * Events are ignored, because this interceptor only adds request headers.
     */
    override fun onEvent(event: BridarelRecord) {}

    override fun headersFor(targetPath: String): List<Pair<String, String>> {
        return listOf(requestIdHeader())
    }

    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        val request = RequestConfig(
            method = originalRequest.method(),
            targetPath = originalRequest.targetPath(),
            params = originalRequest.params(),
            urlExtra = originalRequest.urlExtra(),
            headers = originalRequest.headers().addRequestIdHeader(),
            encoding = originalRequest.encoding()
        )
        return executeRequest(request)
    }
}
