/*
 * Extension functions that report clicks on a post card through TrackerHolder.trackClick. Each
 * uses a fixed event name for one pairing of shelf or series card with author or post text, and
 * passes type, id and params through unchanged.
 */
package com.lanvivan.app.views

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * PostCardView passes only a type and an id, so params stays null for these calls.
 */
fun PostCardView.logShelfPostAuthorEvent(objectType: String? = null, objectId: String? = null, params: AnalyticsParams? = null) =
    TrackerHolder.trackClick("shelf_post_author", objectType, objectId, params)

fun PostCardView.logShelfPostTextEvent(objectType: String? = null, objectId: String? = null, params: AnalyticsParams? = null) =
    TrackerHolder.trackClick("shelf_post_text", objectType, objectId, params)

fun PostCardView.logSeriesPostAuthorEvent(objectType: String? = null, objectId: String? = null, params: AnalyticsParams? = null) =
    TrackerHolder.trackClick("series_post_author", objectType, objectId, params)

fun PostCardView.logSeriesPostTextEvent(objectType: String? = null, objectId: String? = null, params: AnalyticsParams? = null) =
    TrackerHolder.trackClick("series_post_text", objectType, objectId, params)
