package com.yandex.messaging.core.db.versions

import androidx.room.Dao

/** The chats' cached timeline versions (table cache_timeline_versions). */
@Dao
interface VersionsDao {
    /** Null when the chat has no cached version. */
    fun getTimelineVersion(chatInternalId: Long): Long?

    fun insert(entity: CacheTimelineVersionsEntity): Long
}
