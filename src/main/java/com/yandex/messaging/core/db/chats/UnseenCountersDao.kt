package com.yandex.messaging.core.db.chats

import androidx.room.Dao
import androidx.room.Query

@Dao
interface UnseenCountersDao {
    /** Unseen totals over all chats and over threads; null when nothing is stored. */
    @Query("SELECT total, threads FROM unseen_counters LIMIT 1")
    fun get(): UnseenCounters?

    data class UnseenCounters(
        val total: Int,
        val threads: Int
    )
}
