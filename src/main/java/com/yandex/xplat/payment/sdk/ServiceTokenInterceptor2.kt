/*
 * Adds a service token header to outgoing requests. intercept rebuilds each request as a
 * RequestConfig from the original's method, target path, params, URL extras and encoding, passed
 * by position. The headers map gains X-Service-Token, set to the token given at construction, and
 * the result is returned wrapped by toDeferred.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.toDeferred

internal open class ServiceTokenInterceptor2(private val serviceToken: String) : Interceptor {
    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        val requestWithHeaders: NetworkRequest2 = RequestConfig(
            originalRequest.method(),
            originalRequest.targetPath(),
            originalRequest.params(),
            originalRequest.urlExtra(),
            originalRequest.headers().withServiceToken(),
            originalRequest.encoding()
        )

        return requestWithHeaders.toDeferred()
    }

    private fun MapJSONItem.withServiceToken(): MapJSONItem =
        this.putString("X-Service-Token", serviceToken)
}
