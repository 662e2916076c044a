/*
 * Adds an X-Oauth-Token header to requests whose target path contains the substring tokenize,
 * using credentials fetched asynchronously from the given provider; every other request is
 * returned unchanged as an already resolved value.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CollectionBridge
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestConfig
import com.yandex.xplat.common.resolve

open class AuthorizationInterceptor(
    private val authorizationProvider: () -> Deferred<AuthCredentials?>
) : Interceptor {

    override fun intercept(originalRequest: NetworkRequest2): Deferred<NetworkRequest2> {
        // Only tokenize requests get the OAuth token header
        if (CollectionBridge.stringIncludes(originalRequest.targetPath(), "tokenize")) {
            // The provider is called again for each matching request, and the rebuilt config
            // copies method, path, params, URL extra and encoding, so only the headers differ.
            return authorizationProvider().then {
                RequestConfig(
                    originalRequest.method(),
                    originalRequest.targetPath(),
                    originalRequest.params(),
                    originalRequest.urlExtra(),
                    addOAuthHeader(originalRequest.headers(), it),
                    originalRequest.encoding()
                )
            }
        }
        return resolve(originalRequest)
    }

    private fun addOAuthHeader(headers: MapJSONItem, authCredentials: AuthCredentials?): MapJSONItem {
        // Null credentials leave the headers as they are, so the request still goes out, just
        // without the token.
        if (authCredentials != null) {
            headers.putString("X-Oauth-Token", authCredentials.oauthToken)
        }
        return headers
    }

    companion object
}
