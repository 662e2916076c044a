/*
 * A Network2 that passes each request through the interceptors in list order, each receiving the
 * previous one's output, then sends the final request to the wrapped Network2.
 */
package com.yandex.xplat.common

open class InterceptingHandler(private val delegate: Network2,
                               private val interceptors: List<Interceptor>): Network2 {

    override fun execute(request: NetworkRequest2): Deferred<NetworkResponse> {
        return applyInterceptors(request).flatThen { updatedRequest: NetworkRequest2 ->
            delegate.execute(updatedRequest)
        }
    }

    private fun applyInterceptors(request: NetworkRequest2): Deferred<NetworkRequest2> {
        // The fold starts from the resolved original request, so an empty interceptor list sends
        // the request unchanged.
        return interceptors.fold({ res: Deferred<NetworkRequest2>, interceptor: Interceptor ->
            res.flatThen { request: NetworkRequest2 ->
                interceptor.intercept(request)
            }
        }, resolve(request))
    }

}
