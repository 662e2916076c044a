package app.webview

/**
 * Receives URL callbacks from the WebView.
 *
 * Both methods default to no-ops, so implementations override only what they need.
 */
interface UrlListener {
    /**
     * @param url The URL being loaded.
     */
    fun onUrlStarted(url: String) {}

    /**
     * @param url The URL that finished loading.
     */
    fun onUrlFinished(url: String) {}
}
