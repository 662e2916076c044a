/*
 * Sends bank-apps requests through a NetworkService. The companion's create assembles that service
 * from an intercepting network handler, a JSON codec and DefaultErrorHandler. The handler runs
 * each request through a token interceptor, a platform/version header interceptor, a user-agent
 * interceptor and then any interceptors the caller supplies.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.InterceptingHandler
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JsonCodec
import com.yandex.xplat.common.Network
import com.yandex.xplat.common.concat

open class NetworkClient(private val service: NetworkService) {
    open fun execute(request: BankAppsRequest): Deferred<ExpressionWrapper?> {
        // Responses are decoded with BankAppsResponse.parse, and the request is never retried.
        return service.execute(request, { item: JSONItem -> BankAppsResponse.parse(item) }, NetworkServiceRetryingStrategy.noRetry)
    }

    companion object {
        fun create(network: Network, serializer: JsonCodec,
                   platform: ClientPlatform, version: String,
                   serviceToken: String, userAgent: String,
                   networkInterceptors: List<Interceptor>): NetworkClient {
            val serviceTokenInterceptor = ServiceTokenInterceptor2(serviceToken)
            // The third header argument is passed as null.
            val headersInterceptor = HeadersInterceptor(platform, version, null)
            val userAgentInterceptor = UserAgentInterceptor(userAgent)
            // The built-in interceptors come first, so caller-supplied interceptors always run
            // after the token, header and user-agent ones.
            val interceptors = mutableListOf<Interceptor>(serviceTokenInterceptor, headersInterceptor, userAgentInterceptor).concat(networkInterceptors)
            val handler = InterceptingHandler(network, interceptors)
            // With this handler no error is parsed from a body, and every failure resolves to
            // noRetry.
            val errorHandler = DefaultErrorHandler()
            val service = NetworkService(handler, serializer, errorHandler)
            return NetworkClient(service)
        }
    }
}
