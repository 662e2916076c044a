package app.urlpreview

import app.common.HybridCache
import app.factories.CoroutineDispatchers
import app.history.awaitFirst
import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.formatting.SpannableMarkdownFormatter
import com.yandex.messaging.internal.DomainLists
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import concurrency.CoroutineLauncher
import app.links.isKnownTld
import java.util.Locale
import kotlinx.coroutines.launch
import subscriptions.Subscription2
import javax.inject.Inject

internal class UrlPreviewProvider @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler
) : BaseUseCase<UrlPreviewKey, GetUrlPreviewResponse>(dispatchers.useCase()) {

    private val scope = dispatchers.scope()
    /**
     * Holds at most 1,000 keys.
     */
    private val cache = HybridCache(1_000)

    private suspend fun fetchPreview(key: UrlPreviewKey): GetUrlPreviewResponse {
        var url = key.uri
        if (url == null) {
            // An explicit uri wins; the text is searched only when no uri is given.
            url = findUrl(key.text)
        }
        if (url == null) {
            return GetUrlPreviewResponse.getNoResponse()
        }
        val partReplacementPolicy = GetUrlPreviewRequestParam(url, "full")
        val component = awaitFirst(userScopeBridge)
        val crossProfileSync = component.urlPreviewRepository
        val preview = crossProfileSync.getUrlPreview(partReplacementPolicy)
        if (preview == null) {
            return GetUrlPreviewResponse.getNoResponse()
        }
        return preview
    }

    private fun findUrl(text: String): String? {
        // Warms up the dispatchers before link parsing.
        dispatchers.warmUp()
        // Links found by the markdown parser take priority over the plain-word scan.
        val urlFromSpans = SpannableMarkdownFormatter().parseLinksOnly(text)
        if (urlFromSpans != null) {
            return urlFromSpans
        }

        // Otherwise take the last word that ends in a known top-level domain.
        text.split(Regex("[\\s()]+")).reversed().forEach { word ->
            if (isKnownTld(DomainLists.tlds(), word.lowercase(Locale.getDefault()))) {
                return word
            }
        }
        return null
    }

    override suspend fun execute(key: UrlPreviewKey): GetUrlPreviewResponse {
        // An empty key returns the no-response value at once, without a lookup or a
        // fetch.
        if (!key.isNotEmpty) {
            return GetUrlPreviewResponse.getNoResponse()
        }
        val cached: GetUrlPreviewResponse? = cache.get(key) as GetUrlPreviewResponse?
        // The fetch runs in the provider's own scope.
        return cached ?: CoroutineLauncher.runOn(scope.coroutineContext) { fetchPreview(key) }.also { result ->
            // Only real previews are cached, and only when the key allows it.
            if (key.useCache && result != GetUrlPreviewResponse.getNoResponse()) {
                cache.put(key, result)
            }
        }
    }

    /**
     * Looks the preview up (as [execute]) and hands the answer to [listener] on the main thread;
     * closing the returned subscription drops an answer still on its way.
     */
    fun observePreview(key: UrlPreviewKey, listener: (GetUrlPreviewResponse) -> Unit): Subscription2 {
        val job = scope.launch(dispatchers.main) { listener(invoke(key)) }
        return Subscription2 { job.cancel() }
    }
}
