/*
 * Reports reader settings analytics through TrackerHolder.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import app.analytics14.TrackerHolder
import analyticsparams.AnalyticsParams

/**
 * Logs a night_mode click, passing distinctId as the type and event as the action.
 */
internal fun ReaderSettingsActivity.sendNightModeEvent(
    distinctId: String? = null,
    event: String? = null,
    props: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        control = "night_mode",
        type = distinctId,
        action = event,
        trackingParams = props
    )
}

/**
 * Logs the settings_reader screen, passing distinctId as the action.
 */
internal fun ReaderSettingsActivity.sendReaderSettingsEvent(
    distinctId: String? = null
) {
    TrackerHolder.trackScreen(
        screen = "settings_reader",
        action = distinctId
    )
}
