/*
 * Turns any thrown error into one analytics error event whose only parameter is the full stack
 * trace text.
 */
package com.yandex.passport.internal.analytics

import androidx.collection.ArrayMap
import android.util.Log

internal class AnalyticsErrorReporter(private val tracker: AnalyticsReporter) : AnalyticsTracker {

    override fun reportError(e: Throwable) {
        val map: MutableMap<String, Any> = ArrayMap()
        map["error"] = Log.getStackTraceString(e)
        tracker.reportEvent(AnalyticsEvents.errorEvent, map)
    }
}
