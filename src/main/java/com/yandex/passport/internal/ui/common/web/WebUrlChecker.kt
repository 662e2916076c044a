package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.common.url.UrlUtils
import java.util.Locale
import javax.inject.Inject

/**
 * Check whether url is allowed to be opened in embedded passport web view
 */
internal class WebUrlChecker @Inject constructor(
    private val urlChecker: UrlChecker,
) {

    enum class Status {
        /**
         * url is allowed to open in embedded webview
         */
        ALLOWED,

        /**
         * url is blocked and should not be opened in embeded webview
         */
        BLOCKED,

        /**
         *  url can be opened in external browser
         */
        EXTERNAL,

        /**
         * url can be opened in external browser but flow should be cancelled
         */
        EXTERNAL_AND_CANCEL,
    }

    /**
     * Non-https is always blocked. The webAm host is always allowed. A blocked host wins over the
     * domain and scheme allow lists. Anything unmatched is blocked.
     */
    private fun isBlockedUrl(url: String, webAmUrl: String): Boolean {
        val scheme = UrlUtils.getScheme(url).lowercase(Locale.US)
        if (scheme != "https") return true

        val host = UrlUtils.getHost(url)
        // Host comparison ignores case, as host names are case-insensitive.
        if (host.equals(UrlUtils.getHost(webAmUrl), ignoreCase = true)) return false

        val lowerDomain = UrlUtils.getHost(url).lowercase(Locale.US)
        if (urlChecker.isBlockedHost(lowerDomain)) return true

        if (urlChecker.isAllowedDomain(url)) return false
        if (urlChecker.isAllowedScheme(url)) return false

        return true
    }

    fun checkUrl(url: String, webAmUrl: String): Status = when {
        urlChecker.isExternal(url) -> Status.EXTERNAL
        urlChecker.isExternalWithCancel(url) -> Status.EXTERNAL_AND_CANCEL
        // Ordering matters: external checks run before blocking, so an external URL is handed off
        // even when it would otherwise be blocked.
        isBlockedUrl(url, webAmUrl) -> Status.BLOCKED
        else -> Status.ALLOWED
    }
}
