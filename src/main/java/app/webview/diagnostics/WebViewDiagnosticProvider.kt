/*
 * Implements SystemWebViewDiagnostic around a stored EvgenDiagnostic and declares no members of
 * its own.
 */
package app.webview.diagnostics

import unnamed.EvgenDiagnostic
import webview.SystemWebViewDiagnostic

class WebViewDiagnosticProvider(
    private val evgenDiagnostic: EvgenDiagnostic,
) : SystemWebViewDiagnostic {

    private companion object
}
