/*
 * Customizes deeplinks through authorization: three handlers call authorize with the element's url
 * when shouldAuthorize is set, then pass the element on unchanged, while the simple-deeplink
 * handler ignores that flag and checks needAuth instead.
 */
package com.yandex.plus.home.feature.webviews.internal.uri

internal class DeeplinkCustomizerImpl(
    private val shouldAuthorize: Boolean,
    private val authorizationInteractor: authorization.AuthorizationInteractor,
) : DeeplinkHandler {

    override suspend fun handleWebViewDeeplink(element: Deeplink.DeeplinkData): Deeplink.DeeplinkData {
        // Whatever authorize returns is discarded, and the same element is returned either way.
        if (shouldAuthorize) authorizationInteractor.authorize(element.url)
        return element
    }

    override suspend fun handleStoriesDeeplink(element: Deeplink.BrowserDeeplink): Deeplink.BrowserDeeplink {
        if (shouldAuthorize) authorizationInteractor.authorize(element.url)
        return element
    }

    override suspend fun handleSimpleDeeplink(element: Deeplink.AuthorizedDeeplink): Deeplink.AuthorizedDeeplink {
        // A null needAuth counts as false; on true, copy swaps in the url from withToken and keeps
        // the other fields.
        return if (element.needAuth.orFalse()) {
            val url = authorizationInteractor.withToken(element.url)
            element.copy(url = url)
        } else {
            element
        }
    }

    override suspend fun handleOpenInSystemDeeplink(element: Deeplink.DeeplinkResult): Deeplink.DeeplinkResult {
        if (shouldAuthorize) authorizationInteractor.authorize(element.url)
        return element
    }
}
