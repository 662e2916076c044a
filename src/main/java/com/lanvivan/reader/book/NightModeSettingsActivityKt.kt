/*
 * Holds extension functions on NightModeSettingsActivity that send analytics to TrackerHolder: one
 * screen view and four clicks. Each uses a fixed event name and passes its optional arguments on
 * unchanged.
 */
package com.lanvivan.reader.book

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * The screen view takes only an optional screen name, unlike the click helpers, which also take
 * category and params.
 */
fun NightModeSettingsActivity.setReaderNightMode(screenName: String? = null): Unit = TrackerHolder.trackScreen("settings_reader_night_mode", screenName)

fun NightModeSettingsActivity.setNotNow(
    name: String? = null,
    category: String? = null,
    params: AnalyticsParams? = null,
): Unit = TrackerHolder.trackClick("not_now", name, category, params)

fun NightModeSettingsActivity.setNightModeBrightness(
    name: String? = null,
    category: String? = null,
    params: AnalyticsParams? = null,
): Unit = TrackerHolder.trackClick("night_mode_brightness", name, category, params)

fun NightModeSettingsActivity.setNightModeAuto(
    name: String? = null,
    category: String? = null,
    params: AnalyticsParams? = null,
): Unit = TrackerHolder.trackClick("night_mode_auto", name, category, params)

fun NightModeSettingsActivity.setNightModeSchedule(
    name: String? = null,
    category: String? = null,
    params: AnalyticsParams? = null,
): Unit = TrackerHolder.trackClick("night_mode_schedule", name, category, params)
