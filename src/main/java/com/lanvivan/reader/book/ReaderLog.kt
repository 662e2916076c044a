/*
 * Gives BookReaderActivity one extension per analytics event, each forwarding a fixed event name
 * to TrackerHolder. Screen events pass the name and a book uuid to trackScreen. Click events pass
 * the name, a book uuid or content type, one string value and optional AnalyticsParams to
 * trackClick. The functions hold no state and may be called in any order. Most arguments default
 * to null, so callers supply only what they have.
 */
package com.lanvivan.reader.book

import app.analytics14.TrackerHolder
import analytics.AnalyticsParams

/**
 * Screen event rather than click; the uuid has no default, so callers must pass it even when it is
 * null.
 */
fun BookReaderActivity.logNightModeFeature(bookUuid: String?) {
    TrackerHolder.trackScreen("feature_night_mode", bookUuid)
}

/**
 * Same screen call as above, but the uuid defaults to null, so it can be called with no arguments.
 */
fun BookReaderActivity.logVolumeTurnFeature(bookUuid: String? = null)
{
    TrackerHolder.trackScreen("feature_use_volume_to_turn", bookUuid)
}

/**
 * The subscription uuid takes the value slot of trackClick, and options carries any extra
 * parameters.
 */
fun BookReaderActivity.logSubscribe(
    bookUuid: String? = null,
    subscriptionUuid: String? = null,
    options: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("subscribe", bookUuid, subscriptionUuid, options)
}

fun BookReaderActivity.logFontFamily(bookUuid: String? = null, fontName: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("font_family", bookUuid, fontName, options)
}

fun BookReaderActivity.logTheme(bookUuid: String? = null, themeName: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("theme", bookUuid, themeName, options)
}

/**
 * The new size arrives as a String, so the caller converts it first: a size of 18 is sent as "18"
 * under font_size.
 */
fun BookReaderActivity.logFontSize(bookUuid: String? = null, updatedFontSize: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("font_size", bookUuid, updatedFontSize, options)
}

/**
 * The selected text is sent unchanged as the event value.
 */
fun BookReaderActivity.logTranslate(bookUuid: String? = null, selectedText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("translate", bookUuid, selectedText, options)
}

fun BookReaderActivity.logLineHeight(bookUuid: String? = null, lineHeightValue: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("line_height", bookUuid, lineHeightValue, options)
}

fun BookReaderActivity.logUpdateQuote(bookUuid: String? = null, quoteUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("update_quote", bookUuid, quoteUuid, options)
}

fun BookReaderActivity.logMakePrivate(bookUuid: String? = null, quoteUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("make_private", bookUuid, quoteUuid, options)
}

/**
 * State is a free-form String that these helpers never check, so the event carries whatever
 * wording the caller gives.
 */
fun BookReaderActivity.logUseVolumeToTurn(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("use_volume_to_turn", bookUuid, state, options)
}

fun BookReaderActivity.logMakePublic(bookUuid: String? = null, quoteUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("make_public", bookUuid, quoteUuid, options)
}

/**
 * The sent name has an _option suffix that the function name lacks, so searches for this event
 * must use the string here.
 */
fun BookReaderActivity.logMarkAsNotFinished(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("mark_as_not_finished_option", bookUuid, state, options)
}

fun BookReaderActivity.logMarkAsRead(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("mark_as_read_option", bookUuid, state, options)
}

fun BookReaderActivity.logMode(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("mode", bookUuid, state, options)
}

fun BookReaderActivity.logMoreSettings(bookUuid: String? = null, selectedText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("more_settings", bookUuid, selectedText, options)
}

/**
 * Next and previous both send the current page as a String: logNext(id, "41") records next with
 * value "41".
 */
fun BookReaderActivity.logNext(bookUuid: String? = null, currentPageNumber: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("next", bookUuid, currentPageNumber, options)
}

fun BookReaderActivity.logNightMode(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("night_mode", bookUuid, state, options)
}

fun BookReaderActivity.logNightModeLongTap(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("night_mode_long_tap", bookUuid, state, options)
}

fun BookReaderActivity.logAdd(bookUuid: String? = null, quotesText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add", bookUuid, quotesText, options)
}

/**
 * The first slot gets a screen name instead of a book uuid; the String named options fills the
 * value slot and optionsData fills the params slot.
 */
fun BookReaderActivity.logNotNow(screenNamme: String? = null, options: String? = null, optionsData: AnalyticsParams? = null) {
    TrackerHolder.trackClick("not_now", screenNamme, options, optionsData)
}

/**
 * The AnalyticsParams argument is named impressionMovement but goes to the same params slot that
 * options uses elsewhere.
 */
fun BookReaderActivity.logAddImpressionOption(bookUuid: String? = null, impressionUuid: String? = null, impressionMovement: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_impression_option", bookUuid, impressionUuid, impressionMovement)
}

fun BookReaderActivity.logNote(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("note", bookUuid, state, options)
}

fun BookReaderActivity.logAddOption(bookUuid: String? = null, quotesText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_option", bookUuid, quotesText, options)
}

/**
 * Whatever string is passed as themeName is sent as the padding event's value.
 */
fun BookReaderActivity.logPadding(bookUuid: String? = null, themeName: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("padding", bookUuid, themeName, options)
}

fun BookReaderActivity.logAddToShelfOption(bookUuid: String? = null, move: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("add_to_shelf_option", bookUuid, move, options)
}

/**
 * Total pages travel as a String in the value slot, like the page numbers of next and previous.
 */
fun BookReaderActivity.logPageNumbering(bookUuid: String? = null, totalPages: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("page_numbering", bookUuid, totalPages, options)
}

/**
 * Same argument layout as add_impression_option, with only the event name changed.
 */
fun BookReaderActivity.logBookPageOption(bookUuid: String? = null, impressionUuid: String? = null, impressionMovement: AnalyticsParams? = null) {
    TrackerHolder.trackClick("book_page_option", bookUuid, impressionUuid, impressionMovement)
}

fun BookReaderActivity.logPrevious(bookUuid: String? = null, currentPageNumber: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("previous", bookUuid, currentPageNumber, options)
}

/**
 * The brightness level is a String, so any scale the caller uses reaches the tracker unchanged.
 */
fun BookReaderActivity.logBrightness(bookUuid: String? = null, brightnessLevel: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("brightness", bookUuid, brightnessLevel, options)
}

fun BookReaderActivity.logProgress(bookUuid: String? = null, currentPageNumber: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("progress", bookUuid, currentPageNumber, options)
}

fun BookReaderActivity.logChapter(bookUuid: String? = null, chapterName: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("chapter", bookUuid, chapterName, options)
}

fun BookReaderActivity.logQuoteColor(bookUuid: String? = null, colorName: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("quote_color", bookUuid, colorName, options)
}

/**
 * The chosen table-of-contents title becomes the value of the contents click.
 */
fun BookReaderActivity.logContents(bookUuid: String? = null, tocItemTitle: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("contents", bookUuid, tocItemTitle, options)
}

fun BookReaderActivity.logQuotes(bookUuid: String? = null, quoteText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("quotes", bookUuid, quoteText, options)
}

fun BookReaderActivity.logCopy(bookUuid: String? = null, selectedText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("copy", bookUuid, selectedText, options)
}

/**
 * The quote uuid fills the value slot, and the params slot is named impressionMovement here too.
 */
fun BookReaderActivity.logReadInPrivateOption(bookUuid: String? = null, quotesUuid: String? = null, impressionMovement: AnalyticsParams? = null) {
    TrackerHolder.trackClick("read_in_private_option", bookUuid, quotesUuid, impressionMovement)
}

fun BookReaderActivity.logCreateQuote(bookUuid: String? = null, quotesText: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("create_quote", bookUuid, quotesText, options)
}

fun BookReaderActivity.logReadInPublicOption(bookUuid: String? = null, quotesUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("read_in_public_option", bookUuid, quotesUuid, options)
}

fun BookReaderActivity.logDeleteQuote(bookUuid: String? = null, quotesUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("delete_quote", bookUuid, quotesUuid, options)
}

fun BookReaderActivity.logReadLaterOption(bookUuid: String? = null, quotesUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("read_later_option", bookUuid, quotesUuid, options)
}

/**
 * The format uuid identifies which download was picked.
 */
fun BookReaderActivity.logDownloadOption(bookUuid: String? = null, formatUuid: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("download_option", bookUuid, formatUuid, options)
}

/**
 * Screen event for the contents view; as with night mode, the uuid must be passed explicitly.
 */
fun BookReaderActivity.logReaderContents(bookUuid: String?) {
    TrackerHolder.trackScreen("reader_contents", bookUuid)
}

fun BookReaderActivity.logEditImpressionOption(bookUuid: String? = null, impressionUuid: String? = null, impressionMovement: AnalyticsParams? = null) {
    TrackerHolder.trackClick("edit_impression_option", bookUuid, impressionUuid, impressionMovement)
}

/**
 * Screen event for the reader itself, sent through trackScreen and not trackClick.
 */
fun BookReaderActivity.logReader(bookUuid: String?) {
    TrackerHolder.trackScreen("reader", bookUuid)
}

/**
 * Like the mark-as options, the sent name has an _option suffix missing from the function name.
 */
fun BookReaderActivity.logRemoveFromDevice(bookUuid: String? = null, state: String? = null, options: AnalyticsParams? = null) {
    TrackerHolder.trackClick("remove_from_device_option", bookUuid, state, options)
}

/**
 * The helpers below log a reader action on a content item: the content type ("book") goes as the
 * type and the item's uuid as the value.
 */
fun BookReaderActivity.logOpenBlocknote(contentType: String, uuid: String) {
    // Both arguments are non-null Strings, and no extra params are ever attached.
    TrackerHolder.trackClick("open_blocknote", contentType, uuid, null)
}

fun BookReaderActivity.logProgressChanged(contentType: String, uuid: String) {
    // Unlike logProgress, this sends no page number, only the content type and uuid.
    TrackerHolder.trackClick("progress_changed", contentType, uuid, null)
}

fun BookReaderActivity.logTableOfContents(contentType: String, uuid: String) {
    // Differs from logContents: this sends table_of_contents keyed by content type, with no book
    // uuid or title.
    TrackerHolder.trackClick("table_of_contents", contentType, uuid, null)
}

fun BookReaderActivity.logOpenBook(contentType: String, uuid: String) {
    // Uses the same argument layout as close_book, so both events carry type and uuid in matching
    // slots.
    TrackerHolder.trackClick("open_book", contentType, uuid, null)
}

fun BookReaderActivity.logCloseBook(contentType: String, uuid: String) {
    // Like the other content helpers it always passes null params, so extra fields need a changed
    // signature.
    TrackerHolder.trackClick("close_book", contentType, uuid, null)
}
