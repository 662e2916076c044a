/*
 * Each extension only sends a click event to TrackerHolder, with a fixed event name plus the
 * caller's optional block name, position and extra params; none of them reads or changes the view.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import params.AnalyticsParams

/**
 * JvmOverloads lets Java callers leave out any trailing parameters, which then default to null.
 */
@JvmOverloads
fun UserCountersView.setFollowersCount(
    blockName: String? = null,
    position: String? = null,
    extra: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        "followers_count",
        blockName,
        position,
        extra
    )
}

@JvmOverloads
fun UserCountersView.setFollowingCount(
    blockName: String? = null,
    position: String? = null,
    extra: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        "following_count",
        blockName,
        position,
        extra
    )
}

@JvmOverloads
fun UserCountersView.setShelvesCount(
    blockName: String? = null,
    position: String? = null,
    extra: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        "shelves_count",
        blockName,
        position,
        extra
    )
}
