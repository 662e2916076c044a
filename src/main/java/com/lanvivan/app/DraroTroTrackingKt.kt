/*
 * Extension functions on DraroTroActivity that report analytics through TrackerHolder: one screen
 * event and nine click events, each tied to a fixed event name. The caller passes only context.
 * The click helpers default source to "settings" and leave param and params null, and pass all
 * three on unchanged.
 */
package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * Reports the screen under the name "settings_offline". Unlike the click helpers, source defaults
 * to null here.
 */
fun DraroTroActivity.trackDraroTroOpened(source: String? = null) {
    TrackerHolder.trackScreen("settings_offline", source)
}

/**
 * The nine click helpers below differ only in their event name. A caller can still pass null for
 * source explicitly, which replaces the "settings" default.
 */
fun DraroTroActivity.trackNetworkDataBooks(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("network_data_books", source, param, params)
}

fun DraroTroActivity.trackNetworkDataAudiobooks(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("network_data_audiobooks", source, param, params)
}

fun DraroTroActivity.trackNetworkDataComics(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("network_data_comics", source, param, params)
}

fun DraroTroActivity.trackStoreAddedBooks(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("store_added_books", source, param, params)
}

fun DraroTroActivity.trackStoreAddedAudiobooks(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("store_added_audiobooks", source, param, params)
}

fun DraroTroActivity.trackStoreAddedComics(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("store_added_comics", source, param, params)
}

fun DraroTroActivity.trackRemovedFinishedBooks(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("removed_finished_books", source, param, params)
}

fun DraroTroActivity.trackRemovedFinishedAudiobooks(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("removed_finished_audiobooks", source, param, params)
}

fun DraroTroActivity.trackRemovedFinishedComics(source: String? = "settings", param: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("removed_finished_comics", source, param, params)
}
