package app.analytics.evgen

import offer.analytics.OfferSectionAnalytics

/**
 * Holder that keeps a reference to the Evgen analytics tracker.
 */
class EvgenAnalyticsHolder(
    private val evgenAnalytics: OfferSectionAnalytics,
)
