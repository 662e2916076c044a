package com.yandex.passport.common.url

import android.net.Uri
import android.webkit.CookieManager

/**
 * A url handed between the web sign-in parts, kept as its string. The companion holds the helpers
 * over urls kept as strings: parsing, parts, comparison, and the forms given to reports and logs
 * (no query or fragment, which may carry tokens).
 */
@JvmInline
value class UrlUtils(val urlString: String) {

    val scheme: String get() = getScheme(urlString)

    val host: String get() = getHost(urlString)

    val path: String get() = getPath(urlString)

    fun toUri(): Uri = toUri(urlString)

    override fun toString(): String = urlString

    companion object {

        /** The scheme and host are lower-cased, the rest kept as given. */
        @JvmStatic
        fun normalizeUrl(url: String): String = Uri.parse(url.trim()).normalizeScheme().let { uri ->
            val host = uri.host
            if (host == null) uri.toString() else uri.buildUpon().encodedAuthority(uri.encodedAuthority?.lowercase()).build().toString()
        }

        @JvmStatic
        fun parse(url: String): String = normalizeUrl(url)

        @JvmStatic
        fun fromString(url: String): String = normalizeUrl(url)

        @JvmStatic
        fun from(uri: Uri): String = normalizeUrl(uri.toString())

        @JvmStatic
        fun toUrlString(uri: Uri): String = from(uri)

        @JvmStatic
        fun toUri(url: String): Uri = Uri.parse(url)

        @JvmStatic
        fun getScheme(url: String): String = toUri(url).scheme.orEmpty()

        @JvmStatic
        fun getHost(url: String): String = toUri(url).host.orEmpty()

        @JvmStatic
        fun getPath(url: String): String = toUri(url).path.orEmpty()

        @JvmStatic
        fun getQueryParameter(url: String, name: String): String? = toUri(url).getQueryParameter(name)

        @JvmStatic
        fun getQueryParam(url: String, name: String): String? = getQueryParameter(url, name)

        /** A parameter of the query, or else of the fragment (where some pages put their answer). */
        @JvmStatic
        fun getParam(url: String, name: String): String? =
            getQueryParameter(url, name) ?: toUri(url).encodedFragment?.let { Uri.parse("?$it").getQueryParameter(name) }

        /** "true"/"1" read as set, "false"/"0" as unset; absent or other values give [default]. */
        @JvmStatic
        fun hasFlag(url: String, name: String, default: Boolean): Boolean = when (getParam(url, name)?.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> default
        }

        @JvmStatic
        fun appendQuery(url: String, query: String): String {
            val uri = toUri(url)
            val encodedQuery = uri.encodedQuery
            return uri.buildUpon().encodedQuery(if (encodedQuery.isNullOrEmpty()) query else "$encodedQuery&$query").build().toString()
        }

        @JvmStatic
        fun isValidUrl(url: String): Boolean {
            val uri = toUri(url)
            return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
        }

        @JvmStatic
        fun urlEquals(first: String, second: String): Boolean = first == second

        @JvmStatic
        fun isSameUrl(first: String, second: String): Boolean = urlEquals(first, second)

        @JvmStatic
        fun urlHashCode(url: String): Int = url.hashCode()

        @JvmStatic
        fun hashOf(url: String): Int = urlHashCode(url)

        /** Scheme, host and path only. */
        @JvmStatic
        fun toReportable(url: String): String {
            val uri = toUri(url)
            return uri.buildUpon().clearQuery().fragment(null).build().toString()
        }

        @JvmStatic
        fun urlToString(url: String): String = toReportable(url)

        @JvmStatic
        fun toDisplayString(url: String): String = toReportable(url)

        /** The cookies the web view holds for [url], or null when it holds none. */
        @JvmStatic
        fun parseCookies(url: String): String? = CookieManager.getInstance().getCookie(url)
    }
}
