/*
 * Maps the four AuthDiagnostic callbacks onto EvgenDiagnostic reports for the web view type given
 * at construction, each with an empty detail map; only sendLoadError adds the failing URL.
 */
package webview.diagnostics

import diagnostic.AuthDiagnostic
import unnamed.EvgenDiagnostic
import unnamed.EvgenDiagnostic.WebViewType

class WebViewLoadDiagnostic(
    private val evgenDiagnostic: EvgenDiagnostic,
    private val webViewType: WebViewType
) : AuthDiagnostic {
    override fun sendShown() {
        evgenDiagnostic.reportNeedAuthorizationExpired(webViewType, emptyMap())
    }

    override fun sendHidden() {
        evgenDiagnostic.reportNativeAuthLoginFailed(webViewType, emptyMap())
    }

    override fun sendClosed() {
        evgenDiagnostic.reportNativeAuthLogoutFailed(webViewType, emptyMap())
    }

    override fun sendLoadError(errorUrl: String) {
        evgenDiagnostic.reportNeedAuthorizationIncorrectUrl(webViewType, emptyMap(), errorUrl)
    }
}
