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
        control = "save",
        type = target,
        action = resourceType,
        trackingParams = params
    )

/**
 * The post is submitted: [postRef] names what is posted ("shelf_post"), [postUuid] is null for a
 * post not created yet.
 */
fun CreatePostActivity.sendShelfPostSubmitEvent(
    postRef: String,
    postUuid: String?,
) =
    TrackerHolder.trackClick(
        control = "submit",
        type = postRef,
        action = postUuid,
        trackingParams = null
    )
