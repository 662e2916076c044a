/*
 * Analytics helpers for the night mode settings screen: three report clicks on brightness,
 * schedule and "not now" through TrackerHolder.trackClick, and one reports the screen being
 * opened.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * Every parameter defaults to null and is passed through unchanged; only the element name differs
 * between the three click helpers.
 */
internal fun NightModeSettingsActivity.trackBrightnessChange(
    status: String? = null,
    source: String? = null,
    additionalParams: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        element = "night_mode_brightness",
        status = status,
        source = source,
        additionalParams = additionalParams,
    )
}

internal fun NightModeSettingsActivity.trackScheduleChange(
    status: String? = null,
    source: String? = null,
    additionalParams: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        element = "night_mode_schedule",
        status = status,
        source = source,
        additionalParams = additionalParams,
    )
}

internal fun NightModeSettingsActivity.trackNotNowClick(
    status: String? = null,
    source: String? = null,
    additionalParams: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        element = "not_now",
        status = status,
        source = source,
        additionalParams = additionalParams,
    )
}

/**
 * Logs a screen view rather than a click, passing source on as sourceScreen.
 */
internal fun NightModeSettingsActivity.trackSettingsOpen(source: String? = null) {
    TrackerHolder.trackScreen(
        screen = "settings_reader_night_mode",
        sourceScreen = source
    )
}
