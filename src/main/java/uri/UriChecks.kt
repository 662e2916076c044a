/*
 * Recognizes app links by URI scheme or by host domain, and adds https to URLs that have no
 * scheme.
 */
package uri

import android.net.Uri

object UriChecks {

    fun isLanvivanScheme(uri: Uri) =
        uri.scheme == "bookmateplus" || uri.scheme == "lanvivan"

    /**
     * A host matches when it equals a listed domain or ends with "." plus that domain. For
     * example, "m.lanvivan.ru" matches, while "xlanvivan.ru" and a null host give false.
     */
    fun isLanvivanHost(host: String?) = host?.let {
        listOf("lanvivan.ru", "books.yandex.ru", "books.yandex.kz", "books.yandex.uz")
            .firstOrNull { domain ->
                domain == host || host.endsWith(".$domain")
            } != null
    } ?: false

    fun isLanvivanUri(uri: Uri) = isLanvivanHost(uri.host)

    fun isLanvivanUrl(url: String) = isLanvivanUri(Uri.parse(url))

    fun withScheme(url: String): String {
        return if (Uri.parse(url).scheme == null) "https://$url" else url
    }
}
