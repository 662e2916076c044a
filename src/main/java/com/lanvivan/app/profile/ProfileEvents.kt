/*
 * Extension functions on ProfileFragment that each report a click to TrackerHolder.trackClick
 * under one fixed event name. They pass the optional description, screen and parameters through
 * unchanged, and all default to null, so the fragment's event collector calls them with no
 * arguments.
 */
package com.lanvivan.app.profile

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun ProfileFragment.logHelp(
    desc: String? = null,
    screen: String? = null,
    params: AnalyticsParams? = null,
) = TrackerHolder.trackClick("help", desc, screen, params)

fun ProfileFragment.logLogout(
    desc: String? = null,
    screen: String? = null,
    params: AnalyticsParams? = null,
) = TrackerHolder.trackClick("log_out", desc, screen, params)

fun ProfileFragment.logNotificationSettings(
    desc: String? = null,
    screen: String? = null,
    params: AnalyticsParams? = null,
) = TrackerHolder.trackClick("notification_settings", desc, screen, params)

/**
 * The name sent here is "offline_settings", whatever the function is called.
 */
fun ProfileFragment.logDraroTro(
    desc: String? = null,
    screen: String? = null,
    params: AnalyticsParams? = null,
) = TrackerHolder.trackClick("offline_settings", desc, screen, params)

fun ProfileFragment.logReaderSettings(
    desc: String? = null,
    screen: String? = null,
    params: AnalyticsParams? = null,
) = TrackerHolder.trackClick("reader_settings", desc, screen, params)
