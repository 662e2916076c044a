/*
 * Extension functions on CardHeaderView that each record a click through TrackerHolder.trackClick
 * with a fixed action name, passing along the optional origin, type and analytics params.
 */
package com.lanvivan.app.views

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * Every argument defaults to null, so a bare call like editItem() passes null for origin, type and
 * params alongside the action name.
 */
fun CardHeaderView.editItem(origin: String? = null, type: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("edit", origin, type, params)
}

fun CardHeaderView.deleteItem(origin: String? = null, type: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("delete", origin, type, params)
}

fun CardHeaderView.copyText(origin: String? = null, type: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("copy_text", origin, type, params)
}

fun CardHeaderView.openInBook(origin: String? = null, type: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("open_in_book", origin, type, params)
}

fun CardHeaderView.report(origin: String? = null, type: String? = null, params: AnalyticsParams? = null) {
  TrackerHolder.trackClick("report", origin, type, params)
}
