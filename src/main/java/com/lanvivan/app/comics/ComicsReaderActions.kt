/*
 * Reports comic reader events to the analytics tracker behind AnalyticsHolder, with one extension
 * function on ComicsReaderActivity per event. Each function forwards a fixed event name plus its
 * arguments and keeps no state of its own, so the calls can come in any order. logReaderComics
 * records a screen view, while every other function records a click through trackClick with the
 * event name, book type, book id and optional feed parameters, in that order.
 */
package com.lanvivan.app.comics

import app.analytics14.TrackerHolder as AnalyticsHolder
import app.analytics.AnalyticsParams as AnalyticsFromFeed

/**
 * The screen name is fixed and bookId is passed through exactly as given; unlike the click loggers
 * it has no default, so the caller must always supply it.
 */
fun ComicsReaderActivity.logReaderComics(bookId: String) {
    AnalyticsHolder.trackScreen("reader_comics", bookId)
}

/**
 * Defaults are evaluated on each call, so bookId reads the activity's bookKey at that moment; for
 * example logRemoveFromDeviceOption(fromFeed = p) sends ("remove_from_device_option", "comic",
 * bookKey.toString(), p).
 */
fun ComicsReaderActivity.logRemoveFromDeviceOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    // The arguments are positional, so their order of event name, type, id and feed follows
    // trackClick's parameter list as it is called here.
    AnalyticsHolder.trackClick(
        "remove_from_device_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logRemoveFromLibraryOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "remove_from_library_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logAdd(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "add",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logAddImpressionOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "add_impression_option",
        bookType,
        bookId,
        fromFeed,
    )
}

/**
 * The event string is the only thing that tells these loggers apart, so logAdd, logAddOption and
 * logAddToMyBooks report separate events even though their bodies are otherwise the same.
 */
fun ComicsReaderActivity.logAddOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "add_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logAddToMyBooks(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "add_to_my_books",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logAddToShelfOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "add_to_shelf_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logComicPageOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "comic_page_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logDownload(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "download",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logDownloadCancel(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "download_cancel",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logDownloadOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "download_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logMarkAsNotFinishedOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "mark_as_not_finished_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logMarkAsReadOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "mark_as_read_option",
        bookType,
        bookId,
        fromFeed,
    )
}

fun ComicsReaderActivity.logReadInPrivateOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "read_in_private_option",
        bookType,
        bookId,
        fromFeed,
    )
}

/**
 * fromFeed stays null unless the caller passes one, and that null is forwarded to trackClick
 * unchanged.
 */
fun ComicsReaderActivity.logReadInPublicOption(
    bookType: String = "comic",
    bookId: String = bookKey.toString(),
    fromFeed: AnalyticsFromFeed? = null
) {
    AnalyticsHolder.trackClick(
        "read_in_public_option",
        bookType,
        bookId,
        fromFeed,
    )
}
