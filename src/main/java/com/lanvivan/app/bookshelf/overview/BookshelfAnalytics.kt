/*
 * Extension functions on BookshelfFragment that report shelf-screen actions to TrackerHolder. Each
 * click logger sends a fixed event name together with a place, a shelf id and optional extra
 * params. By default, the place is "shelf" and the shelf id is the fragment's bookshelfUuid turned
 * into a string. logShelfOpen is the one exception, since it records a screen view rather than a
 * click.
 */
package com.lanvivan.app.bookshelf.overview

import app.analytics14.TrackerHolder
import trackingparams.AnalyticsParams

/**
 * Default arguments are evaluated on every call, so the shelf id is read from the receiver
 * fragment at call time. Callers can override it or pass null.
 */
fun BookshelfFragment.logAddBook(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("add_book", place, shelfUuid, params)

fun BookshelfFragment.logBadge(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("badge", place, shelfUuid, params)

fun BookshelfFragment.logDeleteShelf(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("delete_shelf", place, shelfUuid, params)

fun BookshelfFragment.logEditShelf(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("edit_shelf", place, shelfUuid, params)

fun BookshelfFragment.logFollow(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("follow", place, shelfUuid, params)

fun BookshelfFragment.logFollowOption(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("follow_option", place, shelfUuid, params)

/**
 * Turning pushes off and on are logged as two separate event names, not as one event with a flag.
 */
fun BookshelfFragment.logPushOff(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("push_off", place, shelfUuid, params)

fun BookshelfFragment.logPushOn(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("push_on", place, shelfUuid, params)

/**
 * Here place has no default and may be null. No shelf id or params are sent, so the view is only
 * tied to the "shelf" screen name.
 */
fun BookshelfFragment.logShelfOpen(place: String?) {
    TrackerHolder.trackScreen("shelf", place)
}

fun BookshelfFragment.logUndoDelete(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("undo_delete", place, shelfUuid, params)

fun BookshelfFragment.logUnfollowOption(
    place: String? = "shelf",
    shelfUuid: String? = bookshelfUuid.toString(),
    params: AnalyticsParams? = null
) = TrackerHolder.trackClick("unfollow_option", place, shelfUuid, params)
