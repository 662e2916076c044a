/*
 * Extension functions on ReaderSettingsActivity that report reader-settings interactions to
 * TrackerHolder. Each click function forwards its own fixed event name with an optional value,
 * secondary value and params. setReaderSettings records a screen view instead. Despite the set
 * prefix, none of them changes a setting; they only emit analytics events.
 */
package com.lanvivan.reader.book

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * Every argument defaults to null, so a bare call sends only the event name, and nulls are passed
 * to trackClick as they are.
 */
fun ReaderSettingsActivity.setHyphenate(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("hyphenate", value, secondaryValue, params)
}

fun ReaderSettingsActivity.setJustify(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("justify", value, secondaryValue, params)
}

fun ReaderSettingsActivity.setNightMode(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("night_mode", value, secondaryValue, params)
}

fun ReaderSettingsActivity.setPageNumbering(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("page_numbering", value, secondaryValue, params)
}

fun ReaderSettingsActivity.setPageOrientation(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("page_orientation", value, secondaryValue, params)
}

/**
 * Unlike the click functions, this one goes through trackScreen and takes a single value, with no
 * secondary value or params.
 */
fun ReaderSettingsActivity.setReaderSettings(
    value: String? = null,
) {
    TrackerHolder.trackScreen("settings_reader", value)
}

fun ReaderSettingsActivity.setSwapTapZones(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("swap_tap_zones", value, secondaryValue, params)
}

fun ReaderSettingsActivity.setTapZones(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("tap_zones", value, secondaryValue, params)
}

fun ReaderSettingsActivity.setUseVolumeToTurn(
    value: String? = null,
    secondaryValue: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("use_volume_to_turn", value, secondaryValue, params)
}
