/*
 * Wraps several DeeplinkHandler instances as one handler, applying them to each of the four
 * deeplink kinds with the same fold, in the order given to the constructor.
 */
package com.yandex.plus.home.feature.webviews.internal.uri

// Passes the deeplink through every customizer in order, each one receiving the previous result.
internal class DeeplinkCustomizerChain(
    private vararg val customizers: DeeplinkHandler
) : DeeplinkHandler {

    /**
     * With no customizers the fold returns the element unchanged; otherwise the result is whatever
     * the last customizer returned.
     */
    override suspend fun handleWebViewDeeplink(element: Deeplink.DeeplinkData): Deeplink.DeeplinkData {
        return customizers.fold(element) { acc, customizer ->
            customizer.handleWebViewDeeplink(acc)
        }
    }

    override suspend fun handleStoriesDeeplink(element: Deeplink.BrowserDeeplink): Deeplink.BrowserDeeplink {
        return customizers.fold(element) { acc, customizer ->
            customizer.handleStoriesDeeplink(acc)
        }
    }

    override suspend fun handleSimpleDeeplink(element: Deeplink.AuthorizedDeeplink): Deeplink.AuthorizedDeeplink {
        return customizers.fold(element) { acc, customizer ->
            customizer.handleSimpleDeeplink(acc)
        }
    }

    /**
     * Any customizer may return a different result object, and later customizers receive that
     * replacement instead of the original.
     */
    override suspend fun handleOpenInSystemDeeplink(element: Deeplink.DeeplinkResult): Deeplink.DeeplinkResult {
        return customizers.fold(element) { acc, customizer ->
            customizer.handleOpenInSystemDeeplink(acc)
        }
    }
}
