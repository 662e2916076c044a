package com.lanvivan.app.audio2.ui.tabs

import app.analytics14.TrackerHolder
import app.analytics.params.AnalyticsParams

/**
 * Sends a "sleep_timer" event; all arguments are optional and passed through unchanged.
 */
fun PlaybackStatsTracker.trackSleepTimer(value: String? = null, label: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackEvent("sleep_timer", value, label, params)
}

/**
 * Sends a "speed" event with the same optional value, label and params.
 */
fun PlaybackStatsTracker.trackSpeed(value: String? = null, label: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackEvent("speed", value, label, params)
}
