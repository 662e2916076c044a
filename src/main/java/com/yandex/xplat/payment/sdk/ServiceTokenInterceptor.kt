/*
 * Adds a service token, an optional device id and, when credentials are available, OAuth headers
 * to each outgoing request. intercept fetches credentials from the provider, then rebuilds the
 * request config with the extended headers.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig

open class ServiceTokenInterceptor(
    private val authorizationProvider: () -> Deferred<AuthCredentials?>,
    private val serviceToken: String,
    private val deviceId: String?
) : Interceptor {
    /**
     * The provider is called again for every request. The new config keeps every part of the
     * original request except its headers.
     */
    override fun intercept(originalRequest: NetworkRequest2) = authorizationProvider().then {
        RequestConfig(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(),
            originalRequest.urlExtra(), addAuthHeaders(originalRequest.headers(), it), originalRequest.encoding())
    }

    private fun addAuthHeaders(headers: MapJSONItem, credentials: AuthCredentials?): MapJSONItem {
        val result = headers.putString("X-Service-Token", this.serviceToken)
        this.deviceId?.let {
            result.putString("X-Device-Id", it)
        }
        // With null credentials, neither Authorization nor X-Uid is set. For example, token abc
        // with uid 42 gives "OAuth abc" and X-Uid 42.
        credentials?.let {
            result.putString("Authorization", "OAuth ${it.oauthToken}")
            result.putString("X-Uid", it.uid)
        }
        return result
    }

    companion object
}
