/*
 * An Interceptor that ensures each outgoing request carries an X-Request-ID header holding a
 * random UUID.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.resolve
import java.util.UUID

internal class RequestIdInterceptor : Interceptor {

    /**
     * A request that already has the header is resolved unchanged, so its id stays stable if
     * intercepted again.
     */
    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> =
        if (originalRequest.headers().tryGet(REQUEST_ID_HEADER_KEY) != null) {
            resolve(originalRequest)
        } else {
            // Otherwise the request is rebuilt as a RequestConfig copying method, path, params,
            // urlExtra and encoding, with the header added.
            resolve(
                RequestConfig(
                    originalRequest.method(),
                    originalRequest.targetPath(),
                    originalRequest.params(),
                    originalRequest.urlExtra(),
                    originalRequest.headers().putString(REQUEST_ID_HEADER_KEY, UUID.randomUUID().toString()),
                    originalRequest.encoding()
                )
            )
        }

    private companion object {
        private const val REQUEST_ID_HEADER_KEY = "X-Request-ID"
    }
}
