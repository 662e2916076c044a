/*
 * Extension functions on SetupTabFragment that report taps on the sleep timer and speed controls
 * as click events under fixed names.
 */
package com.lanvivan.app.audio2.ui.tabs

import app.analytics14.TrackerHolder
import app.analytics.params.AnalyticsParams

/**
 * All three arguments are optional and are passed straight to trackClick.
 */
fun SetupTabFragment.trackSleepTimer(value: String? = null, label: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("sleep_timer", value, label, params)
}

fun SetupTabFragment.trackSpeed(value: String? = null, label: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("speed", value, label, params)
}
