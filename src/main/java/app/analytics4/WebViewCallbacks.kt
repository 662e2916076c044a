/*
 * Callbacks for web view screen events; open, close and error must be implemented, while offer
 * selection, offer details and navigation default to no-ops.
 */
package app.analytics4

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto

/**
 * Receives screen events from the web view bridge.
 */
interface WebViewCallbacks {

    fun onScreenOpened(screenType: String)

    fun onScreenClosed(screenType: String)

    fun onOfferSelected(from: String, paymentType: OfferTypeDto?) = Unit

    fun onOfferDetails(from: String, paymentType: OfferTypeDto?) = Unit

    fun onNavigate(from: String, to: String) = Unit

    fun onError(screenType: String)
}
