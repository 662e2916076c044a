/*
 * Routes panel web-view callbacks to plus-home EvgenAnalytics events: opening logs home-opened and
 * closing logs the content-shown event. Offer selection and offer details convert the DTO through
 * toEvgenOfferType. They log success-screen events only when that result is non-null, so a null
 * DTO or an unconvertible offer type produces no log.
 */
package app.analytics3

import app.analytics4.WebViewCallbacks
import app.util4.toEvgenOfferType
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto
import unnamed.EvgenAnalytics

class PanelAnalyticsAdapter(
    private val evgenAnalytics: EvgenAnalytics
) : WebViewCallbacks {

    override fun onScreenOpened(from: String) {
        evgenAnalytics.logPlusHomeOpened(from)
    }

    override fun onScreenClosed(from: String) {
        evgenAnalytics.logPlusHomeContentShown(from)
    }

    override fun onOfferSelected(from: String, dto: OfferTypeDto?) {
        val offerType = dto?.toEvgenOfferType()
        if (offerType != null) {
            evgenAnalytics.logPlusHomeSuccessScreenShown(from, offerType)
        }
    }

    override fun onOfferDetails(from: String, dto: OfferTypeDto?) {
        val offerType = dto?.toEvgenOfferType()
        if (offerType != null) {
            evgenAnalytics.logPlusHomeSuccessScreenButtonClicked(from, offerType)
        }
    }

    /**
     * Errors log the content loading error event.
     */
    override fun onError(from: String) {
        evgenAnalytics.logPlusHomeContentLoadingError(from)
    }
}
