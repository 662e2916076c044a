/*
 * Builds a Uri by substituting a QR-code id and an optional query string into placeholder tokens
 * of a URL template.
 */
package payment.flow2

import android.net.Uri

internal object QrcUriBuilder {

    fun buildQrcUri(template: String, qrcId: String, queryString: String?): Uri {
        // A null or blank query removes the placeholder entirely, leaving no stray question mark.
        val preparedQueryString = if (queryString.isNullOrBlank()) "" else "?$queryString"

        return Uri.parse(
            template
                .replace(QRC_ID_REPLACEMENT_KEY, qrcId)
                .replace(QUERY_STRING_REPLACEMENT_KEY, preparedQueryString)
        )
    }

    private const val QRC_ID_REPLACEMENT_KEY = "{QRC_ID}"
    private const val QUERY_STRING_REPLACEMENT_KEY = "{QUERY_STRING}"
}
