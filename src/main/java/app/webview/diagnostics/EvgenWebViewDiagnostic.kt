/*
 * Translates each web view diagnostic callback into an EvgenDiagnostic event tagged with the fixed
 * webViewType. Null strings are replaced with empty ones, and the description is passed inside a
 * parameter map.
 */
package app.webview.diagnostics

import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import kotlin.time.Duration
import unnamed.EvgenDiagnostic

class EvgenWebViewDiagnostic(
    private val evgenDiagnostic: EvgenDiagnostic,
    private val webViewType: EvgenDiagnostic.WebViewType,
) : PlusWebViewDiagnostic {

    override fun a(
        isMainFrame: Boolean,
        url: String?,
        failingUrl: String?,
        errorCode: Int,
        description: String,
    ) {
        // Unlike e and f, this method passes errorCode to q as an Int rather than as its decimal
        // string.
        evgenDiagnostic.q(
            webViewType,
            url.orEmpty(),
            failingUrl.orEmpty(),
            isMainFrame,
            mapOf("description" to description),
            errorCode,
        )
    }

    override fun b(name: String?, duration: Duration) {
        // The duration is truncated to whole milliseconds and then narrowed to Int, so 1.5 s gives
        // 1500, while a value above Int.MAX_VALUE milliseconds wraps around.
        evgenDiagnostic.s(
            webViewType,
            mapOf(),
            name.orEmpty(),
            duration.inWholeMilliseconds.toInt()
        )
    }

    /**
     * Here is_auto_trigger travels as a Boolean in the map alongside the description, and optionId
     * is passed last.
     */
    override fun c(optionId: String, isAutoTrigger: Boolean, description: String) {
        evgenDiagnostic.p(
            webViewType,
            mapOf(
                "is_auto_trigger" to isAutoTrigger,
                "description" to description,
            ),
            optionId
        )
    }

    override fun d(isMainFrame: Boolean, fromUrl: String?, toUrl: String?, description: String) {
        // The last argument to u is always an empty string, and no error code is sent.
        evgenDiagnostic.u(
            webViewType,
            fromUrl.orEmpty(),
            toUrl.orEmpty(),
            isMainFrame,
            mapOf("description" to description),
            ""
        )
    }

    override fun e(
        isMainFrame: Boolean,
        url: String?,
        failingUrl: String?,
        errorCode: Int,
        description: String,
    ) {
        evgenDiagnostic.r(
            webViewType,
            url.orEmpty(),
            failingUrl.orEmpty(),
            isMainFrame,
            mapOf("description" to description),
            errorCode.toString()
        )
    }

    override fun f(
        isMainFrame: Boolean,
        url: String?,
        failingUrl: String?,
        errorCode: Int,
        description: String,
    ) {
        evgenDiagnostic.t(
            webViewType,
            url.orEmpty(),
            failingUrl.orEmpty(),
            isMainFrame,
            mapOf("description" to description),
            errorCode.toString()
        )
    }

    companion object
}
