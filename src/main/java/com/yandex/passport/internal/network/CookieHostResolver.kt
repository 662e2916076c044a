package com.yandex.passport.internal.network

import java.net.URI

/**
 * Written from its callers (the cookie performers): turns the host a caller names into the form the
 * stored cookies are kept under, `scheme://host`. A host given without a scheme is taken as https;
 * one that is no http(s) address with a host resolves to null, which the callers answer with
 * InvalidHostException.
 */
internal object CookieHostResolver {

    fun resolveHost(host: String): String? = resolve(host)

    fun resolve(host: String): String? {
        val trimmed = host.trim()
        if (trimmed.isEmpty()) {
            return null
        }
        val withScheme = if ("://" in trimmed) trimmed else "https://$trimmed"
        val uri = try {
            URI(withScheme)
        } catch (e: Exception) {
            return null
        }
        val scheme = uri.scheme?.lowercase() ?: return null
        if (scheme != "https" && scheme != "http") {
            return null
        }
        val resolvedHost = uri.host?.lowercase()?.takeIf { it.isNotEmpty() } ?: return null
        return "$scheme://$resolvedHost"
    }
}
