/*
 * Interceptor that rebuilds the request URI through the given UriPreparer and emits the updated
 * UriRequest. Exceptions from the preparer, such as EndpointMissingException, propagate.
 */
package app.uri2

import android.net.Uri
import app.interceptor.Interceptor
import fetch.ApiResult
import request.UriRequest

/**
 * Подготовка URI запроса
 */
class UriRequestHandler(private val uriPreparer: UriPreparer) : Interceptor {

    override suspend fun run(chain: Interceptor.Chain): ApiResult {
        val state = chain.getState<UriRequest>()

        val uriBuilder: Uri.Builder = uriPreparer.buildUri(state.uri)
        return chain.emit(state.copy(uriBuilder.build()))
    }
}
