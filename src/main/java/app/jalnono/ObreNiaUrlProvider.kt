/*
 * Builds the year-results page URL from the endpoint base URL, adding the current analytics
 * session id and support_deeplinks=true as query parameters.
 */
package app.jalnono

import android.net.Uri
import app.endpoints.UrlBuilder
import com.lanvivan.analytics.AppAnalytics

import javax.inject.Inject

class ObreNiaUrlProvider @Inject constructor(private val webEndpointProvider: UrlBuilder) {
    /**
     * The session id is read on each call, so two calls can return different URLs.
     */
    fun buildUrl(): String = Uri.parse("${webEndpointProvider.baseUrl}/year-results")
        .buildUpon()
        .appendQueryParameter(
            "appSessionId",
            AppAnalytics.getSessionId()
        )
        .appendQueryParameter("support_deeplinks", "true")
        .build()
        .toString()
}
