/*
 * Interceptor that leaves every request unchanged, returning the original request already resolved
 * in a Deferred.
 */
package payment

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.resolve

class RequestInterceptor : Interceptor {
    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        return resolve(originalRequest)
    }
}
