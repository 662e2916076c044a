package webview.toolbar

/**
 * @param title can be null
 */
data class WebViewToolbarData(
    val url: String,
    val title: String?,
    val canGoBack: Boolean,
)
