package app.match

/**
 * The web chat's cookie store as the host gives it, written from its callers (Match.kt,
 * WebChatDependencies): a store of the host's, or none.
 */
sealed class WebCookieManager<out T> {
    object NoOpWebCookieManager : WebCookieManager<Nothing>()

    data class WebCookieManagerWrapper<out T>(val value: T) : WebCookieManager<T>()
}
