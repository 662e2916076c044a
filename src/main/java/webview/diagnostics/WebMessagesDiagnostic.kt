/*
 * Forwards web messaging failures to EvgenDiagnostic, one report method per callback. Each report
 * is tagged with the web view type given at construction and carries a small string map of
 * details.
 */
package webview.diagnostics

import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import unnamed.EvgenDiagnostic
import unnamed.EvgenDiagnostic.WebViewType

class WebMessagesDiagnostic(
    private val evgenDiagnostic: EvgenDiagnostic,
    private val webViewType: WebViewType
) : PlusWebMessagesDiagnostic {
    /**
     * A throwable with no message is reported with an empty description instead of null.
     */
    override fun reportException(cause: Throwable) {
        evgenDiagnostic.reportWebViewSerializeError(
            webViewType, mapOf(
                "description" to (cause.message.orEmpty())
            )
        )
    }

    override fun reportJsError(jsMessage: String, description: String) {
        evgenDiagnostic.reportUnhandledMessagingError(
            webViewType, mapOf(
                "js_message" to jsMessage,
                "description" to description
            )
        )
    }

    override fun reportMessage(description: String) {
        evgenDiagnostic.reportCriticalMessagingError(
            webViewType, mapOf(
                "description" to description
            )
        )
    }

    override fun reportJsException(jsMessage: String, cause: Throwable) {
        evgenDiagnostic.reportWebViewParsingError(
            webViewType, mapOf(
                "js_message" to jsMessage,
                "description" to (cause.message.orEmpty())
            )
        )
    }

    /**
     * The bad URL goes as its own argument, with an empty detail map.
     */
    override fun reportErrorUrl(errorUrl: String) {
        evgenDiagnostic.reportOpenUrlIncorrectUrl(webViewType, emptyMap(), errorUrl)
    }

    companion object
}
