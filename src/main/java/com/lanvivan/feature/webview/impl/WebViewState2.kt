package com.lanvivan.feature.webview.impl

sealed interface WebViewState2 {
    /**
     * Null by default; only states that carry a URL or failure override these.
     */
    val url: String?
        get() = null
    val error: Throwable?
        get() = null

    data class Loading(
        override val url: String? = null,
        override val error: Throwable? = null,
    ) : WebViewState2

    /**
     * Once ready, the URL is non-null.
     */
    data class Ready(
        override val url: String,
        val requestedNavigateBack: Boolean = false,
    ) : WebViewState2

    data class Error(override val error: Throwable) : WebViewState2
}
