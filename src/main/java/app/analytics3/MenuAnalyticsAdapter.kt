/*
 * Forwards menu web-view callbacks to EvgenAnalytics menu events, passing from unchanged for open,
 * close and error. The two offer callbacks convert the DTO with toEvgenOfferType. They log
 * success-screen events only when both the DTO and its conversion are non-null; otherwise the
 * callback logs nothing.
 */
package app.analytics3

import app.analytics4.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto
import app.util4.toEvgenOfferType
import unnamed.EvgenAnalytics

class MenuAnalyticsAdapter(
    private val evgenAnalytics: EvgenAnalytics
) : WebViewCallbacks {

    override fun onScreenOpened(from: String) {
        evgenAnalytics.logMenuOpened(from)
    }

    override fun onScreenClosed(from: String) {
        evgenAnalytics.logMenuClosed(from)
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

    override fun onError(from: String) {
        evgenAnalytics.logMenuError(from)
    }
}
