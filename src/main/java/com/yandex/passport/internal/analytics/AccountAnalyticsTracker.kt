/*
 * Turns account session, login, logout and error milestones into analytics events from
 * AnalyticsEvents.SyncEvent and passes them to the injected AnalyticsReporter. Uids are sent as
 * decimal strings and exceptions as full stack-trace text.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import javax.inject.Inject

class AccountAnalyticsTracker @Inject constructor(
    private val tracker: AnalyticsReporter
) {

    fun reportSessionStart() {
        sendEvent(AnalyticsEvents.SyncEvent.sessionStart())
    }

    fun reportUidLogin(uid: Long) {
        sendEvent(AnalyticsEvents.SyncEvent.uidLogin(), "uid" to uid.toString())
    }

    fun reportUidLogout(uid: Long) {
        sendEvent(AnalyticsEvents.SyncEvent.uidLogout(), "uid" to uid.toString())
    }

    fun reportUidEvent(uid: Long) {
        sendEvent(AnalyticsEvents.SyncEvent.uidEvent(), "uid" to uid.toString())
    }

    fun reportException(e: Exception) {
        sendEvent(AnalyticsEvents.SyncEvent.error(), "error" to Log.getStackTraceString(e))
    }

    /**
     * Packs the key/value pairs into a new mutable map; if a key repeats, the last pair wins.
     */
    private fun sendEvent(event: AnalyticsEvents.AnalyticsEvent, vararg eventParameters: Pair<String, String>) {
        tracker.reportEvent(event, mutableMapOf(*eventParameters))
    }
}
