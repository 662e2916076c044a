/*
 * Stores and loads user status rows in the statuses table of a Room database. insert binds a
 * UserStatusEntity's ten fields into an INSERT OR REPLACE statement through the insertion adapter.
 * getStatusByGuid reads back the first row matching a guid and rebuilds the entity. Both paths
 * share the lazily fetched StringMapAdapter, which turns the locales map into JSON text on write
 * and back into a map on read, so the two directions must agree on format.
 */
package com.yandex.messaging.core.db.users

import androidx.room.RoomDatabase
import app.json.adapters.StringMapAdapter
import app.query.EntityInsertionAdapter
import app.sqlite.SqlCursor
import app.util.CursorUtil2
import app.util.DBUtil
import kotlin.reflect.KClass

class UserStatusDao(
    private val database: RoomDatabase
) : ChatOpenAction {

    /**
     * Resolved from the database only on first use; checkNotNull throws IllegalStateException if
     * no StringMapAdapter is registered, which is the converter getConverterClasses lists.
     */
    private val lazyMapConverter: Lazy<StringMapAdapter> = lazy {
        checkNotNull(database.getTypeConverter(StringMapAdapter::class))
    }

    private val mapConverter: StringMapAdapter
        get() = lazyMapConverter.value

    private val insertionAdapter =
        object : EntityInsertionAdapter<UserStatusEntity>() {
            override fun createQuery(): String {
                // nullif(?, 0) turns an internalId of 0, the entity default, into a NULL id, so a
                // fresh entity is never written with id 0; OR REPLACE deletes any row clashing on
                // a unique key before inserting.
                return "INSERT OR REPLACE INTO `statuses` (`id`,`guid`,`timestamp`,`availability`,`notificationMode`,`duration`,`custom_text`,`custom_emoji`,`custom_icon`,`locales`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(
                statement: SqlCursor,
                entity: UserStatusEntity
            ) {
                // Indexes 1 to 10 follow the column order in createQuery, so adding or reordering
                // a column means changing both together.
                statement.bindLong(1, entity.internalId)
                statement.bindString(2, entity.guid)
                statement.bindLong(3, entity.timestamp)
                statement.bindLong(4, entity.availability.toLong())
                statement.bindLong(5, entity.notificationMode.toLong())
                statement.bindLong(6, entity.duration.toLong())

                val customText = entity.customText
                if (customText == null) statement.bindNull(7) else statement.bindString(7, customText)
                val customEmoji = entity.customEmoji
                if (customEmoji == null) statement.bindNull(8) else statement.bindString(8, customEmoji)
                val customIcon = entity.customIcon
                if (customIcon == null) statement.bindNull(9) else statement.bindString(9, customIcon)

                // let runs even when locales is null, so toJson2 sees the null too; any null JSON
                // result is stored as SQL NULL.
                entity.locales.let {
                    val json = mapConverter.toJson2(it)
                    if (json == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, json)
                    }
                }
            }
        }

    /**
     * Returns the id reported by insertAndGetId; the passed entity is immutable and keeps its
     * original internalId.
     */
    override fun insert(status: UserStatusEntity): Long {
        return DBUtil.withConnection(
            database,
            false,
            true
        ) { connection ->
            insertionAdapter.insertAndGetId(connection, status)
        }
    }

    override fun getStatusByGuid(guid: String): UserStatusEntity? {
        val sql = "SELECT * FROM statuses WHERE guid = ?"
        return DBUtil.withConnection(
            database,
            true,
            false
        ) { connection ->
            val statement = connection.prepare(sql)
            try {
                var result: UserStatusEntity? = null
                statement.bindString(1, guid)
                // SELECT * leaves column order to the table definition, so positions are found by
                // name rather than assumed.
                val idIndex = CursorUtil2.getColumnIndex(statement, "id")
                val guidIndex = CursorUtil2.getColumnIndex(statement, "guid")
                val timestampIndex = CursorUtil2.getColumnIndex(statement, "timestamp")
                val availabilityIndex =
                    CursorUtil2.getColumnIndex(statement, "availability")
                val notificationModeIndex =
                    CursorUtil2.getColumnIndex(statement, "notificationMode")
                val durationIndex = CursorUtil2.getColumnIndex(statement, "duration")
                val customTextIndex =
                    CursorUtil2.getColumnIndex(statement, "custom_text")
                val customEmojiIndex =
                    CursorUtil2.getColumnIndex(statement, "custom_emoji")
                val customIconIndex =
                    CursorUtil2.getColumnIndex(statement, "custom_icon")
                val localesIndex =
                    CursorUtil2.getColumnIndex(statement, "locales")

                // Only the first matching row is read; if step() finds none, result stays null, so
                // an unknown guid returns null.
                if (statement.step()) {
                    val columnId = statement.getLong(idIndex)
                    val columnGuid = statement.getString(guidIndex)
                    val colTimestamp = statement.getLong(timestampIndex)
                    // Integer columns come back as Long and are narrowed with toInt, which keeps
                    // only the low 32 bits of out-of-range values.
                    val colAvailability =
                        statement.getLong(availabilityIndex).toInt()
                    val colNotificationMode =
                        statement.getLong(notificationModeIndex).toInt()
                    val colDuration = statement.getLong(durationIndex).toInt()
                    var colCustomText: String? = null
                    // isNull checks keep SQL NULL as Kotlin null instead of reading it as a
                    // string.
                    if (!statement.isNull(customTextIndex)) {
                        colCustomText = statement.getString(customTextIndex)
                    }
                    var colCustomEmoji: String? = null
                    if (!statement.isNull(customEmojiIndex)) {
                        colCustomEmoji = statement.getString(customEmojiIndex)
                    }
                    val colCustomIcon =
                        if (statement.isNull(customIconIndex)) null else statement.getString(
                            customIconIndex
                        )
                    val localesJson =
                        if (statement.isNull(localesIndex)) null else statement.getString(
                            localesIndex
                        )
                    // A NULL locales column hands null to fromJson2; the cast throws
                    // ClassCastException if it returns something other than a map or null.
                    val locales = mapConverter.fromJson2(localesJson) as Map<*, *>?

                    result = UserStatusEntity(
                        columnId,
                        columnGuid,
                        colTimestamp,
                        colAvailability,
                        colNotificationMode,
                        colDuration,
                        colCustomText,
                        colCustomEmoji,
                        colCustomIcon,
                        locales
                    )
                }
                result
            } finally {
                // Closed in finally so the statement is released even when binding or reading
                // throws.
                statement.close()
            }
        }
    }

    companion object {
        /**
         * Lists the type converter classes this DAO needs from the database, matching the one
         * mapConverter fetches.
         */
        fun getConverterClasses(): List<KClass<*>> {
            return listOf(
                StringMapAdapter::class,
            )
        }
    }
}
