/*
 * Keeps one timeline version per chat in the cache_timeline_versions table. Both public calls run
 * a block on the Room database through performBlocking. Reads go through queryTimelineVersion.
 * Writes go through insertEntity, which hands row building to one TimelineVersionInsertAdapter
 * kept for the DAO's lifetime.
 */
package com.yandex.messaging.core.db.versions

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class TimelineVersionDao(
    __db: RoomDatabase,
) : VersionsDao {
    private val db: RoomDatabase = __db

    /**
     * Built once and reused for every insert; it supplies the SQL text and the column bindings.
     */
    private val insertAdapterOfOutMessageCompanion: EntityInsertAdapter<CacheTimelineVersionsEntity> =
        TimelineVersionInsertAdapter()

    override fun getTimelineVersion(chatInternalId: Long): Long? {
        // Read-only, outside a transaction.
        return performBlocking(db, true, false) { connection ->
            queryTimelineVersion(
                "SELECT timeline_version FROM cache_timeline_versions WHERE chat_internal_id = ?",
                chatInternalId,
                connection,
            )
        }
    }

    override fun insert(entity: CacheTimelineVersionsEntity): Long {
        // Writable, inside a transaction.
        return performBlocking(db, false, true) { connection -> insertEntity(entity, connection) }
    }

    private fun queryTimelineVersion(sql: String, chatInternalId: Long, connection: SQLiteConnection): Long? {
        return connection.prepare(sql).use { statement ->
            statement.bindLong(1, chatInternalId)
            // Only the first matching row is read. step() returns false when no row matches, and a
            // NULL column also yields null, so callers cannot tell an absent chat from a stored
            // NULL.
            if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
        }
    }

    private fun insertEntity(value: CacheTimelineVersionsEntity, connection: SQLiteConnection): Long {
        return insertAdapterOfOutMessageCompanion.insertAndReturnId(connection, value)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
