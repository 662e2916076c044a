/*
 * Fetches a link preview through MessagingApi on the io dispatcher and keeps successful responses
 * in a HybridCache keyed by the request url.
 */
package app.urlpreview

import app.common.HybridCache
import app.factories.CoroutineDispatchers
import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.getUrlPreview
import result.ApiError
import result.Result2
import javax.inject.Inject

class UrlPreviewRepository @Inject constructor(
    private val apiCalls: MessagingApi,
    private val dispatchers: CoroutineDispatchers
) {
    private val cache = HybridCache(1000)

    suspend fun getUrlPreview(params: GetUrlPreviewRequestParam): GetUrlPreviewResponse? {
        val url = params.url
        // A cache hit returns without any network call.
        cache.get(url)?.let { return it as GetUrlPreviewResponse }
        val result = apiCalls.getUrlPreview<Result2<GetUrlPreviewResponse, ApiError>>(dispatchers.io, params)
        // A failed call yields null and stores nothing, so the next request for that url tries the
        // network again.
        return result.valueOrNull?.also {
            cache.put(url, it)
        }
    }
}
