/*
 * Adds an OAuth header to outgoing requests: intercept rebuilds each request as a RequestConfig
 * with the same method, path, params, URL extras and encoding, and only the headers pass through
 * addAuthHeader.
 */
package com.yandex.xplat.payment.sdk

open class AuthInterceptor(
    private val token: kotlin.String?
) : com.yandex.xplat.common.Interceptor {
    
    /**
     * A null token returns the headers unchanged; otherwise the header value is OAuth, a space and
     * the token, e.g. abc gives OAuth abc.
     */
    private fun addAuthHeader(headers: com.yandex.xplat.common.MapJSONItem): com.yandex.xplat.common.MapJSONItem {
        if (token == null) {
            return headers
        } else {
            
            var encToken = "OAuth " + token
            return headers.putString("Webauth-Authorization", encToken)
        }
    }
    
    override fun intercept(originalRequest: com.yandex.xplat.common.NetworkRequest2): com.yandex.xplat.common.Deferred<com.yandex.xplat.common.NetworkRequest2> {
        var newRequest = com.yandex.xplat.common.RequestConfig(
            originalRequest.method(),
            originalRequest.targetPath(),
            originalRequest.params(),
            originalRequest.urlExtra(),
            addAuthHeader(originalRequest.headers()),
            originalRequest.encoding()
        )
        return com.yandex.xplat.common.resolve(newRequest)
    }
}
