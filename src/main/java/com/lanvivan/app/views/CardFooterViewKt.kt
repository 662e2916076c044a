/*
 * Extension functions on CardFooterView that report footer clicks through
 * TrackerHolder.trackClick. Each passes one fixed event name and forwards the caller's category,
 * label and client-log parameters unchanged. Every argument defaults to null, so a bare call
 * reports only the event name.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import clientlog.AnalyticsParams

fun CardFooterView.trackLike(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "like",
        category,
        label,
        clientLogParams
    )

fun CardFooterView.trackUnlike(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "unlike",
        category,
        label,
        clientLogParams
    )

fun CardFooterView.trackComment(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "comment",
        category,
        label,
        clientLogParams
    )

fun CardFooterView.trackLikesCount(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "likes_count",
        category,
        label,
        clientLogParams
    )

fun CardFooterView.trackCommentsCount(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "comments_count",
        category,
        label,
        clientLogParams
    )

/**
 * The event name sent here is book_added_count, so analytics record this click under that name
 * rather than the function's.
 */
fun CardFooterView.trackBookAdded(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "book_added_count",
        category,
        label,
        clientLogParams
    )
