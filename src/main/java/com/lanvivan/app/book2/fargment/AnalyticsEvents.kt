/*
 * Each extension here reports one click on a BookFragment by handing a fixed event name, an
 * optional target, a book uuid and optional params straight to TrackerHolder.trackClick. The
 * functions share no state and need no call order; they differ only in the event string. Because
 * bookUuid defaults to the receiver's own bookUuid, a call about the fragment's own book needs no
 * arguments, while a call about another book passes that uuid explicitly.
 */
package com.lanvivan.app.book2.fargment

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

// Click events of the book screen: trackClick(event, target, bookUuid, params)
fun BookFragment.logRemove(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    // The bookUuid default is read from the fragment at each call, so it reflects the fragment's
    // bookUuid at that moment; target and params default to null and are forwarded as null.
    TrackerHolder.trackClick("remove", target, bookUuid, params)
}

/**
 * Only the event string differs between these functions, so editing one string changes what is
 * reported for that click and nothing else.
 */
fun BookFragment.logRemoveFromDeviceOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("remove_from_device_option", target, bookUuid, params)
}

fun BookFragment.logSectionHeader(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("section_header", target, bookUuid, params)
}

fun BookFragment.logUndoDelete(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("undo_delete", target, bookUuid, params)
}

/**
 * Emoji taps and the menu option below send different event names, so the two ways of adding an
 * impression are counted apart.
 */
fun BookFragment.logAddImpressionEmoji(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_impression_emoji", target, bookUuid, params)
}

fun BookFragment.logAddImpressionOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_impression_option", target, bookUuid, params)
}

fun BookFragment.logAddOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_option", target, bookUuid, params)
}

fun BookFragment.logAddToShelfOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_to_shelf_option", target, bookUuid, params)
}

fun BookFragment.logContentsOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("contents_option", target, bookUuid, params)
}

fun BookFragment.logDownloadCancel(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("download_cancel", target, bookUuid, params)
}

fun BookFragment.logDownloadOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("download_option", target, bookUuid, params)
}

fun BookFragment.logEmojiRating(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("emoji_rating", target, bookUuid, params)
}

fun BookFragment.logMarkAsReadOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("mark_as_read_option", target, bookUuid, params)
}

fun BookFragment.logMoveToAddedOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("move_to_added_option", target, bookUuid, params)
}

/**
 * Private and public reading are two distinct events rather than one event with a parameter, and
 * params is forwarded as given.
 */
fun BookFragment.logReadInPrivateOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("read_in_private_option", target, bookUuid, params)
}

fun BookFragment.logReadInPublicOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("read_in_public_option", target, bookUuid, params)
}

fun BookFragment.logReadLaterOption(target: String? = null, bookUuid: String = this.bookUuid, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("read_later_option", target, bookUuid, params)
}
