/*
 * Shares a series: the link is base URL plus /series/<uuid>, and the image uses that path in
 * instagram mode.
 */
package com.lanvivan.utils.sharing

import com.lanvivan.core.model.Series
import endpoints.WebEndpointProvider

class ShareableSeries(series: Series, private val webEndpointProvider: WebEndpointProvider) : ShareableObject(series.uuid, webEndpointProvider.baseUrl + "/" + "series" + "/" + series.uuid) {

    override val analyticsContext: String = "series"

    override fun getImageUrl(destination: Destination): String {
        return webEndpointProvider.imageBaseUrl + "/" + "series" + "/" + uuid + "?mode=instagram"
    }
}
