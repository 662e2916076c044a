/*
 * Loads one statuses row by guid through Room's blocking read-only API. Columns are read by fixed
 * position, and the stored locales JSON is turned into a map with the database's registered
 * StringMapAdapter.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.json.adapters.StringMapAdapter

/**
 * The users' statuses (table statuses), on Room; a status's locales are stored as JSON through the database's
 * [StringMapAdapter].
 */
class UserStatusesDaoImpl(private val __db: RoomDatabase) : UserStatusesDao {
    /**
     * Fetched on first use, which happens only when a row has non-NULL locales. checkNotNull
     * throws IllegalStateException if the database has no such converter registered.
     */
    private val mapConverter: StringMapAdapter by lazy {
        checkNotNull(__db.getTypeConverter(StringMapAdapter::class))
    }

    override fun get(guid: String): UserStatusEntity? {
        val _sql = "SELECT id, guid, timestamp, availability, notificationMode, duration, custom_text, custom_emoji, custom_icon, locales FROM statuses WHERE guid = ?"
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, guid)
                if (_stmt.step()) {
                    // Positions 0 to 9 follow the order of the SELECT list, so reordering that
                    // list shifts every field. A NULL duration becomes 0, and availability and
                    // notificationMode are narrowed from Long to Int.
                    UserStatusEntity(
                        internalId = _stmt.getLong(0),
                        guid = _stmt.getText(1),
                        timestamp = _stmt.getLong(2),
                        availability = _stmt.getLong(3).toInt(),
                        notificationMode = _stmt.getLong(4).toInt(),
                        duration = if (_stmt.isNull(5)) 0 else _stmt.getLong(5).toInt(),
                        customText = if (_stmt.isNull(6)) null else _stmt.getText(6),
                        customEmoji = if (_stmt.isNull(7)) null else _stmt.getText(7),
                        customIcon = if (_stmt.isNull(8)) null else _stmt.getText(8),
                        locales = if (_stmt.isNull(9)) null else mapConverter.fromJson2(_stmt.getText(9)),
                    )
                } else {
                    null
                }
            }
        }
    }
}
