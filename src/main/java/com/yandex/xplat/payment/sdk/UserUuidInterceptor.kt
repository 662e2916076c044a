/*
 * Network interceptor that adds an X-USER-UUID header, taken from an asynchronous provider, to
 * outgoing requests that lack one. A request already carrying the header is resolved unchanged
 * without calling the provider; otherwise it is rebuilt as a RequestConfig with the original
 * method, path, params, url extra and encoding plus the updated headers.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.resolve

internal class UserUuidInterceptor(private val uuidProvider: () -> Deferred<String?>) : Interceptor {
    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        if (originalRequest.headers().tryGetString("X-USER-UUID") != null) {
            return resolve(originalRequest)
        }

        // If the provider fails, the second callback hands back the original request, so the call
        // still proceeds without the header.
        return this.uuidProvider().then({ uuid ->
            RequestConfig(
                originalRequest.method(),
                originalRequest.targetPath(),
                originalRequest.params(),
                originalRequest.urlExtra(),
                this.applyUuidHeader(originalRequest.headers(), uuid),
                originalRequest.encoding()
            )
        }, { originalRequest })
    }

    /**
     * A null uuid leaves the headers without X-USER-UUID, so the rebuilt request differs from the
     * original only in being a RequestConfig.
     */
    private fun applyUuidHeader(headers: MapJSONItem, uuid: String?): MapJSONItem {
        if (uuid != null) {
            headers.putString("X-USER-UUID", uuid)
        }
        return headers
    }
}
