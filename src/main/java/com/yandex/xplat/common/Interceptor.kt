package com.yandex.xplat.common

/**
 * Rewrites a request before it is sent, possibly after waiting on something (a token, an id).
 */
interface Interceptor {
    fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2>
}
