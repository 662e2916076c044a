package app.match

/**
 * How the web chat gets its web view, written from its callers (Match.kt, WebChatDependencies):
 * the host's view factory, or the flags the SDK makes its own view with.
 */
sealed class WebViewProvider<out T, out E> {
    data class WebViewProviderWrapper<out T>(val value: T) : WebViewProvider<T, Nothing>()

    data class WebViewProviderFactory<out E>(val value: E) : WebViewProvider<Nothing, E>()
}
