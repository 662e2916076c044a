/*
 * Collects timing and database statistics for one sync at a time and reports them as three
 * analytics events. startSync creates a SyncStats and attaches its transaction listener to
 * AppDatabase. recordStep and onResponseReceived then update it, and reportSyncFinished detaches
 * the listener and sends the events. Until startSync has been called, currentStats is null and
 * every other method does nothing.
 */
package com.yandex.messaging.internal.authorized.sync

import android.os.SystemClock
import android.util.SparseArray
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import dagger.Lazy
import javax.inject.Inject

internal class SyncStatsReporter @Inject constructor(
    private val analytics: AppMetricaReporter,
    private val appDatabase: Lazy<AppDatabase>
) {
    private var currentStats: SyncStats? = null

    fun onResponseReceived() {
        currentStats?.responseTime = SystemClock.elapsedRealtime()
    }

    /**
     * Each call adds the time since the previous mark (or since the sync started) to that name's
     * running total. For example, with a start at 100, then a at 150, b at 180 and a at 200, the
     * totals are a = 70 and b = 30.
     */
    fun recordStep(name: String) {
        currentStats?.let { stats ->
            stats.durations[name] =
                SystemClock.elapsedRealtime() - stats.lastMarkTime +
                        stats.durations.getOrDefault(name, 0L)
            stats.lastMarkTime = SystemClock.elapsedRealtime()
        }
    }

    fun reportSyncFinished(
        coldSync: Boolean,
        historyVersion: Long,
        historyVersionChanged: Boolean,
        usersCount: Int,
        chatsCount: Int?,
        threadsCount: Int?,
        messagesCount: Int?,
        historyMissedChatsCount: Int,
        historyChangedChatsCount: Int
    ) {
        currentStats?.let { stats ->
            appDatabase.get().removeListener(stats.transactionListener)
            // Events are sent only if onResponseReceived was called. Otherwise the listener is
            // detached and nothing is reported. Inside apply, this is the response time.
            stats.responseTime?.apply {
                val endTime = SystemClock.elapsedRealtime()
                // With a start at 0, a response at 400 and an end at 1000, syncTime is 1000,
                // requestTime is 400 and responseHandleTime is 600. Null counts are reported as 0.
                analytics.reportEvent(
                    "tech sync finished",
                    mapOf(
                        "syncTime" to (endTime - stats.startTime),
                        "requestTime" to (this - stats.startTime),
                        "responseHandleTime" to (endTime - this),
                        "chatsCount" to (chatsCount ?: 0),
                        "threadsCount" to (threadsCount ?: 0),
                        "usersCount" to usersCount,
                        "historySize" to (chatsCount ?: 0),
                        "messagesCount" to (messagesCount ?: 0),
                        "historyMissedChatsCount" to historyMissedChatsCount,
                        "historyChangedChatsCount" to historyChangedChatsCount,
                        "historyVersion" to historyVersion,
                        "historyVersionChanged" to historyVersionChanged,
                        "coldSync" to coldSync,
                        "historySync" to true
                    )
                )

                analytics.reportEvent(
                    "tech sync db",
                    mapOf(
                        "was_open" to stats.wasOpen,
                        "count" to stats.transactionCount,
                        "commit_time" to stats.commitTime,
                        "db_synchronous_mode" to appDatabase.get().synchronousMode
                    )
                )

                // Sums every step total recorded so far. A key that is new to the LinkedHashMap is
                // placed after the steps, so "all" is reported last.
                stats.durations["all"] = stats.durations.values.sum()

                analytics.reportEvent("tech sync steps", stats.durations)
            }
        }
    }

    /**
     * A new sync replaces the current stats; the listener of an earlier sync is detached from
     * the database.
     */
    fun startSync() {
        currentStats?.let { appDatabase.get().removeListener(it.transactionListener) }
        val stats = SyncStats()
        appDatabase.get().addListener(stats.transactionListener)
        currentStats = stats
    }

    /**
     * Inner class so that its initializer can reach the outer appDatabase.
     */
    inner class SyncStats {
        val startTime: Long
        val wasOpen: Boolean
        val transactionListener: AppDatabase.TransactionListener
        var transactionCount = 0
        var responseTime: Long? = null

        private var transactionStartTime = 0L
        private var commitStartTime = 0L
        var commitTime = 0L

        var lastMarkTime: Long
        /**
         * Keeps insertion order, so steps are reported in the order they were first recorded.
         */
        val durations = LinkedHashMap<String, Long>()
        
        init {
            startTime = SystemClock.elapsedRealtime()
            lastMarkTime = startTime
            // Records whether the database was already open when the sync began.
            wasOpen = appDatabase.get().isDatabaseOpen
            transactionListener = object : AppDatabase.TransactionListener {
                override fun onTransactionStart() {
                    transactionStartTime = SystemClock.elapsedRealtime()
                }

                override fun onTransactionCommitted(payload: SparseArray<*>?) {
                    // Adds the time from the latest onTransactionEnd to this commit, so commitTime
                    // is the sum over all transactions during the sync.
                    commitTime += SystemClock.elapsedRealtime() - commitStartTime
                    ++transactionCount
                }

                override fun onTransactionEnd() {
                    commitStartTime = SystemClock.elapsedRealtime()
                }
            }
        }
    }

}
