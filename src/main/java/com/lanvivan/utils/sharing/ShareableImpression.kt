/*
 * Shares an impression: the link is base URL plus /impressions/<uuid>, and the image uses that
 * path in instagram mode.
 */
package com.lanvivan.utils.sharing

import com.lanvivan.core.model.Impression
import endpoints.WebEndpointProvider

class ShareableImpression(impression: Impression, private val webEndpointProvider: WebEndpointProvider) : ShareableObject(impression.uuid, webEndpointProvider.baseUrl + "/" + "impressions" + "/" + impression.uuid) {

    override val analyticsContext: String = "impression"

    override fun getImageUrl(destination: Destination): String {
        return webEndpointProvider.imageBaseUrl + "/" + "impressions" + "/" + uuid + "?mode=instagram"
    }
}
