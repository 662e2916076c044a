package com.yandex.passport.internal.report

import android.os.SystemClock

/**
 * Written from its callers (the web screens' view models, the bouncer's module, which names it its
 * time tracker): the events a screen collects, each with the time it happened, until its reporter
 * takes them. release, flush and clear all empty it.
 */
class ReportBuffer {

    /** One buffered event and the elapsed-realtime millis at which it was reported. */
    class Report(val event: String, val timeMillis: Long)

    private val buffered = mutableListOf<Report>()

    val reports: List<Report>
        @Synchronized get() = buffered.toList()

    @Synchronized
    fun report(event: String) {
        buffered.add(Report(event, SystemClock.elapsedRealtime()))
    }

    @Synchronized
    fun hasReports(): Boolean = buffered.isNotEmpty()

    @Synchronized
    fun clear() {
        buffered.clear()
    }

    fun release() = clear()

    fun flush() = clear()
}
