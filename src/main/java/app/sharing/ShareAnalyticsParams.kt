package app.sharing

import com.lanvivan.analytics.evgen.EvgenAnalytics

/**
 * Generic analytics parameters for sharing.
 * Uses ObjectType from Evgen analytics library.
 */
data class ShareAnalyticsParams(
    val mainObjectType: EvgenAnalytics.ObjectType,
    val mainObjectUuid: String
)
