/*
 * Counts personal_mentions with read-only, single-row queries. countByIds builds its SQL on each
 * call because the IN list needs one placeholder per id, while the other methods use fixed SQL.
 * COUNT(*) counts mention rows, whereas COUNT(DISTINCT chat_id) counts chats.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The user's own chat lookups, on Room.
 */
class PersonalChatsDaoImpl(private val __db: RoomDatabase) : PersonalChatsDao {
    override fun countByIds(chatInternalIds: Set<Long>): Int {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT COUNT(*) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id IN (")
        // For {5, 9} this appends "?,?" and the loop below binds 5 to 1 and 9 to 2 in the set's
        // iteration order. An empty set leaves "IN ()", which SQLite treats as matching nothing,
        // so the count is 0.
        appendPlaceholders(_stringBuilder, chatInternalIds.size)
        _stringBuilder.append("))")
        val _sql = _stringBuilder.toString()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in chatInternalIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override fun countChatsWithMentions(): Int {
        val _sql = "SELECT COUNT(DISTINCT chat_id) FROM personal_mentions"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A chat counts unless it has a chat_organization_cross_ref row with organization_id above 0.
     * A chat linked only to organization 0, or to none, is counted; one linked to both 0 and 3 is
     * not.
     */
    override fun countDefaultOrganizationChatsWithMentions(): Int {
        val _sql = "SELECT COUNT(DISTINCT chat_id) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id NOT IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id > 0))"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Only chats linked to exactly this organization_id count, each once however many mentions it
     * has.
     */
    override fun countOrganizationChatsWithMentions(organizationId: Long): Int {
        val _sql = "SELECT COUNT(DISTINCT chat_id) FROM personal_mentions WHERE chat_id IN (SELECT chat_id FROM chats WHERE chat_internal_id IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id = ?))"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, organizationId)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }
}

/** One "?" for each of [count] values of an IN list, comma separated. */
private fun appendPlaceholders(builder: StringBuilder, count: Int) {
    for (i in 0 until count) {
        if (i > 0) builder.append(",")
        builder.append("?")
    }
}
