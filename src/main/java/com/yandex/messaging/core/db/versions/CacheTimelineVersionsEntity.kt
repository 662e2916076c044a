package com.yandex.messaging.core.db.versions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The timeline version cached for a chat (one row per chat). */
@Entity(tableName = "cache_timeline_versions")
data class CacheTimelineVersionsEntity(
    @PrimaryKey
    @ColumnInfo(name = "chat_internal_id")
    val chatInternalId: Long,
    @ColumnInfo(name = "timeline_version")
    val timelineVersion: Long,
)
