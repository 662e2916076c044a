package com.lanvivan.feature.reader2.settings.impl.ui

import app.analytics14.TrackerHolder
import analyticsparams.AnalyticsParams

/**
 * All night-mode clicks are tracked under the "night_mode" page. Null arguments are passed through
 * unchanged.
 */
internal fun ReaderSettingsActivity.sendNightModeEvent(
    distinctId: String? = null,
    event: String? = null,
    props: AnalyticsParams? = null
) {
    TrackerHolder.trackClick(
        page = "night_mode",
        distinctId = distinctId,
        event = event,
        props = props
    )
}

/**
 * Reports a screen view, not a click, under "settings_reader".
 */
internal fun ReaderSettingsActivity.sendReaderSettingsEvent(
    distinctId: String? = null
) {
    TrackerHolder.trackScreen(
        page = "settings_reader",
        distinctId = distinctId
    )
}
