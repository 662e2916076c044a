/*
 * Adds SDK platform and version headers to every outgoing request, plus an EvsaNix version header
 * when one was configured, and returns the rebuilt request as an already resolved value.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.resolve

open class HeadersInterceptor(
    private val platform: ClientPlatform,
    private val version: String,
    private val evsaNixVersion: String?
) : Interceptor {
    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        // Nothing here waits on another source, so the result resolves at once; method, path,
        // params, URL extra and encoding are copied unchanged and only the headers gain entries.
        return resolve(
            RequestConfig(
                originalRequest.method(),
                originalRequest.targetPath(),
                originalRequest.params(),
                originalRequest.urlExtra(),
                addHeaders(originalRequest.headers()),
                originalRequest.encoding()
            )
        )
    }

    private fun addHeaders(headers: MapJSONItem): MapJSONItem {
        // Platform and version headers are always set; the EvsaNix header is added only when a
        // version was given.
        return headers.putString("X-SDK-PLATFORM", platform.toString())
            .putString("X-SDK-VERSION", version)
            .putOptionalString("X-EvsaNix-Version", evsaNixVersion)
    }
}
