/*
 * Logs one analytics event carrying the chat storage's total size and the numbers of chats,
 * threads and messages read from the app database.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.ChatStorageStats
import javax.inject.Inject

class DatabaseStatsReporter @Inject
constructor(private val analytics: AppMetricaReporter, private val databaseProxy: ChatStorageStats, private val appDatabase: AppDatabase) {
    fun reportDatabaseStats() {
        // The first string names the event; the next four pairs give each parameter's key and then
        // its value. All counts are queried at the moment this runs.
        analytics.logEventWithFourParams("cache size", "db size", databaseProxy.getTotalSize(),
                "number of chats", appDatabase.chatsExtraDao.chatsCount(),
                "number of threads", appDatabase.chatsExtraDao.threadsCount(),
                "number of messages", appDatabase.messagesStore.messagesCount())
    }

}
