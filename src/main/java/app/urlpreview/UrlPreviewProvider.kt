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
import app.concurrency.CoroutineLauncher
import app.links.isKnownTld
import java.util.Locale
import javax.inject.Inject

internal class UrlPreviewProvider @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler
) : BaseUseCase<UrlPreviewKey, GetUrlPreviewResponse>(dispatchers.useCase()) {

    private val scope = dispatchers.scope()
    /**
     * Holds at most 1,000 keys.
     */
    private val cache = HybridCache<UrlPreviewKey, GetUrlPreviewResponse>(1_000)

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
        val component = userScopeBridge.awaitFirst()
        val crossProfileSync = component.avatarLoader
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
        // A key that is not empty returns the no-response value at once, without a lookup or a
        // fetch.
        if (!key.isEmpty()) {
            return GetUrlPreviewResponse.getNoResponse()
        }
        val cached: GetUrlPreviewResponse? = cache[key]
        // The fetch runs in the provider's own scope.
        return cached ?: CoroutineLauncher.runOn(scope) { fetchPreview(key) }.also { result ->
            // Only real previews are cached, and only when the key allows it.
            if (key.useCache() && result != GetUrlPreviewResponse.getNoResponse()) {
                cache.put(key, result)
            }
        }
    }
}
