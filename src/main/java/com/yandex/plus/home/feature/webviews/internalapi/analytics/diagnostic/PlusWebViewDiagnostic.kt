/*
 * Declares reporting callbacks for web view page loads, redirects, navigation errors, load times
 * and bridge calls; it holds no state and sets no call order.
 */
package com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic

public interface PlusWebViewDiagnostic {

    /**
     * No method here takes WebViewSource; each method that has a source receives it as a plain
     * String.
     */
    public enum class WebViewSource {
        HOME, STORIES, SIMPLE, SMART
    }

    public fun reportLoadError(
        isMainFrame: Boolean,
        source: String,
        url: String,
        errorCode: Int,
        description: String,
    )

    /**
     * The signature gives time no unit.
     */
    public fun reportLoadTime(
        url: String,
        time: Long,
    )

    public fun reportBridgeCall(
        url: String,
        success: Boolean,
        message: String,
    )

    public fun reportRedirect(
        isMainFrame: Boolean,
        source: String,
        url: String,
        message: String,
    )

    public fun reportLoadSuccess(
        isMainFrame: Boolean,
        source: String,
        url: String,
        statusCode: Int,
        reason: String,
    )

    public fun reportNavigationError(
        isMainFrame: Boolean,
        source: String,
        url: String,
        statusCode: Int,
        reason: String,
    )
}
