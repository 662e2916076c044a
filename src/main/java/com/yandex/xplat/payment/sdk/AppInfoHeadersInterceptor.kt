/*
 * Stamps outgoing requests with client identity headers. intercept rebuilds each request as a
 * RequestConfig that carries over the method, path, query, body params and encoding unchanged.
 * Only the headers map differs: it gains X-Client-Version and X-Client-App, taken from the AppInfo
 * supplied at construction. The rebuilt request is returned wrapped in a Deferred by toDeferred.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.toDeferred

internal open class AppInfoHeadersInterceptor(private val appInfo: AppInfo) : Interceptor {
    override fun intercept(originalRequest: NetworkRequest2): Deferred {
        val requestWithHeaders = RequestConfig(
            method = originalRequest.method(),
            path = originalRequest.path(),
            query = originalRequest.query(),
            body = originalRequest.params(),
            headers = originalRequest.headers().withClientHeaders(),
            encoding = originalRequest.encoding()
        )

        return requestWithHeaders.toDeferred()
    }

    private fun MapJSONItem.withClientHeaders(): MapJSONItem =
        this
            .putOptionalString("X-Client-Version", appInfo.version)
            .putOptionalString("X-Client-App", appInfo.appName)
}
