/*
 * Adapts offer analytics calls to the Evgen section tracker. Shown and tapped offers become
 * sendShowed and sendClicked, a shown page becomes sendLoading, and a selected place becomes
 * sendError. Nullable identifiers pass through valueOrNoValue, while the position and the texts
 * are sent unchanged.
 */
package app.analytics.evgen

import com.yandex.plus.paywall.sdk.analytics.impl.AnalyticsValues
import offer.analytics.OfferSectionAnalytics
import offers.OfferAnalytics

class OfferAnalyticsAdapter(
    private val evgenAnalytics: OfferSectionAnalytics,
) : OfferAnalytics {

    override fun trackOfferShown(
        serviceId: Long?,
        serviceSlug: String?,
        productId: String?,
        position: Int,
        offerTitle: String,
        offerSubtitle: String,
        buttonText: String,
    ) {
        // serviceId is turned into a string first, so a null id is substituted the same way as a
        // missing slug or product.
        evgenAnalytics.sendShowed(
            AnalyticsValues.valueOrNoValue(serviceId?.toString()),
            AnalyticsValues.valueOrNoValue(serviceSlug),
            AnalyticsValues.valueOrNoValue(productId),
            position,
            offerTitle,
            offerSubtitle,
            buttonText
        )
    }

    override fun trackOfferTapped(
        serviceId: Long?,
        serviceSlug: String?,
        productId: String?,
        position: Int,
        offerTitle: String,
        offerSubtitle: String,
        buttonText: String,
    ) {
        evgenAnalytics.sendClicked(
            AnalyticsValues.valueOrNoValue(serviceId?.toString()),
            AnalyticsValues.valueOrNoValue(serviceSlug),
            AnalyticsValues.valueOrNoValue(productId),
            position,
            offerTitle,
            offerSubtitle,
            buttonText
        )
    }

    override fun trackPageShown(page: String, place: String) {
        // The tracker takes a list of places, so the single place is wrapped in a one-element
        // list.
        evgenAnalytics.sendLoading(page, listOf(place))
    }

    override fun trackPlaceSelected(page: String, place: String, errorText: String?) {
        // A null errorText goes through valueOrNoValue, like the offer identifiers.
        evgenAnalytics.sendError(
            page,
            listOf(place),
            AnalyticsValues.valueOrNoValue(errorText)
        )
    }
}
