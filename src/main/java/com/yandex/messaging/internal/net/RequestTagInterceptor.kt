/*
 * OkHttp interceptor that sends each request on down the chain and returns the response unchanged.
 */
package com.yandex.messaging.internal.net

import okhttp3.Interceptor
import okhttp3.Response

class RequestTagInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        request.tag(RequestTagMarker::class.java)
        return response
    }

    abstract class RequestTagMarker
}
