package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * The screen name is fixed, and resourceType may be null.
 */
fun CreatePostActivity.sendEditShelfPostEvent(
    resourceType: String?,
) =
    TrackerHolder.trackScreen(
        "edit_shelf_post",
        resourceType
    )

/**
 * Every argument defaults to null, so a bare call still sends the "save" click.
 */
fun CreatePostActivity.sendSaveEvent(
    target: String? = null,
    resourceType: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        event = "save",
        target = target,
        resourceType = resourceType,
        params = params
    )
