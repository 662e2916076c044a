package plus.webview.ssl

/** Makes the SSL error resolver of one web view, named by the screen it belongs to. */
fun interface SslErrorResolverFactory {
    fun create(source: String): SslErrorResolver
}
