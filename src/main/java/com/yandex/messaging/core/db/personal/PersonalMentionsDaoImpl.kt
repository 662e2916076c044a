/*
 * Reads, counts, inserts and deletes rows of the personal_mentions table, where each row ties a
 * chat or thread id to a message timestamp and an is_thread flag. Every method runs its SQL
 * through performBlocking on the database given to the constructor. Reads run read-only without a
 * transaction, while inserts and deletes run in write mode inside a transaction. Each query
 * prepares a statement, binds arguments from index 1, steps it and closes it in a finally block,
 * so the statement is released even when reading throws. The count methods join the chat, thread
 * and organization tables to limit totals to chats or threads the user belongs to, optionally
 * within one organization or only in public ones.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Implements PersonalDao over the given RoomDatabase; it keeps no mutable state besides that
 * database reference and the insert adapter.
 */
class PersonalMentionsDaoImpl(
    private val __db: RoomDatabase,
) : PersonalDao {
    /**
     * INSERT OR IGNORE skips a row that breaks a key or uniqueness constraint without raising an
     * error, and the existing row stays unchanged. Wrapping the row id in nullif(?, 0) sends NULL
     * instead of 0, so an entity built with rowId 0 never stores the literal key 0.
     */
    private val __insertAdapterOfPersonalMentionsEntity: EntityInsertAdapter<PersonalMentionsEntity> = object : EntityInsertAdapter<PersonalMentionsEntity>() {
        override fun createQuery(): String = "INSERT OR IGNORE INTO `personal_mentions` (`row_id`,`chat_id`,`message_timestamp`,`is_thread`) VALUES (nullif(?, 0),?,?,?)"

        // Binds the four columns in the order of the INSERT column list; isThread is stored as 1
        // or 0 because SQLite has no boolean type.
        override fun bind(statement: SQLiteStatement, entity: PersonalMentionsEntity) {
            statement.bindLong(1, entity.rowId)
            statement.bindText(2, entity.chatId)
            statement.bindLong(3, entity.messageTimestamp)
            val _tmp: Int = if (entity.isThread) 1 else 0
            statement.bindLong(4, _tmp.toLong())
        }
    }

    /**
     * Returns every mention stored for one chat id in whatever order SQLite yields them, since the
     * query has no ORDER BY; an unknown chat id gives an empty list.
     */
    override fun getByChatId(chatId: String): List<PersonalMentionsEntity> {
        val _sql: String = "SELECT * FROM personal_mentions WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, chatId)
                // Column positions are looked up by name once, before the loop, because SELECT *
                // does not fix the column order; a missing column throws here rather than partway
                // through reading.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
                val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
                val _cursorIndexOfMessageTimestamp: Int = getColumnIndexOrThrow(_stmt, "message_timestamp")
                val _cursorIndexOfIsThread: Int = getColumnIndexOrThrow(_stmt, "is_thread")
                val _result: MutableList<PersonalMentionsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PersonalMentionsEntity
                    val _tmpRowId: Long
                    _tmpRowId = _stmt.getLong(_cursorIndexOfRowId)
                    val _tmpChatId: String
                    _tmpChatId = _stmt.getText(_cursorIndexOfChatId)
                    val _tmpMessageTimestamp: Long
                    _tmpMessageTimestamp = _stmt.getLong(_cursorIndexOfMessageTimestamp)
                    val _tmpIsThread: Boolean
                    val _tmp: Int
                    // is_thread is read as an integer and any nonzero value maps to true, which
                    // mirrors the 1/0 written by the insert adapter.
                    _tmp = _stmt.getLong(_cursorIndexOfIsThread).toInt()
                    _tmpIsThread = _tmp != 0
                    _item = PersonalMentionsEntity(_tmpRowId,_tmpChatId,_tmpMessageTimestamp,_tmpIsThread)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts thread mentions in threads the user is a member of whose parent chat belongs to the
     * given organization. The WHERE test threads_view.is_member=1 drops mentions that have no
     * matching thread, since NULL never equals 1. coalesce maps a missing organization link to 0,
     * so a thread with no cross_ref entry is counted when 0 is passed and for no other id.
     */
    override fun countThreadMentionsByOrganization(organizationId: Long): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(32) FROM personal_mentions
        |            LEFT JOIN threads_view ON threads_view.thread_id=personal_mentions.chat_id
        |            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
        |        WHERE is_thread=1 AND threads_view.is_member=1 AND coalesce(chat_organization_cross_ref.organization_id, 0)=?
        """.trimMargin()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, organizationId)
                val _result: Int
                // An aggregate query yields one row, so step() is expected to succeed and the else
                // branch only falls back to 0. The count is read as a Long and narrowed to Int.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts distinct mention rows whose chat id is in the set. The SQL is built on each call with
     * one placeholder per element: a set of three ids yields chat_id IN (?,?,?), and the loop
     * below binds them at indexes 1, 2 and 3 in the set's iteration order.
     */
    override fun countByChatIds(chatIds: Set<String>): Int {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT COUNT(DISTINCT row_id) FROM personal_mentions WHERE chat_id IN (")
        appendPlaceholders(_stringBuilder, chatIds.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in chatIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts thread mentions across all organizations, keeping only rows whose thread appears in
     * threads_view with is_member=1; unlike countThreadMentionsByOrganization, it applies no
     * organization filter.
     */
    override fun countThreadMentions(): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(32) FROM personal_mentions
        |            LEFT JOIN threads_view ON threads_view.thread_id=personal_mentions.chat_id
        |        WHERE is_thread=1 AND threads_view.is_member=1
        """.trimMargin()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the mentions of one chat whose timestamp matches exactly and returns how many rows
     * were removed, or 0 when none matched.
     */
    override fun deleteByTimestamp(chatId: String, messageTimestamp: Long): Int {
        val _sql: String = "DELETE FROM personal_mentions WHERE chat_id = ? AND message_timestamp = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, chatId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, messageTimestamp)
                // A DELETE returns no rows, so a single step() runs it to completion;
                // getTotalChangedRows then reads the connection's change count for that statement.
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every mention in the table, using the same row mapping as getByChatId; an empty
     * table gives an empty list.
     */
    override fun getAll(): List<PersonalMentionsEntity> {
        val _sql: String = "SELECT * FROM personal_mentions"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
                val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
                val _cursorIndexOfMessageTimestamp: Int = getColumnIndexOrThrow(_stmt, "message_timestamp")
                val _cursorIndexOfIsThread: Int = getColumnIndexOrThrow(_stmt, "is_thread")
                val _result: MutableList<PersonalMentionsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PersonalMentionsEntity
                    val _tmpRowId: Long
                    _tmpRowId = _stmt.getLong(_cursorIndexOfRowId)
                    val _tmpChatId: String
                    _tmpChatId = _stmt.getText(_cursorIndexOfChatId)
                    val _tmpMessageTimestamp: Long
                    _tmpMessageTimestamp = _stmt.getLong(_cursorIndexOfMessageTimestamp)
                    val _tmpIsThread: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsThread).toInt()
                    _tmpIsThread = _tmp != 0
                    _item = PersonalMentionsEntity(_tmpRowId,_tmpChatId,_tmpMessageTimestamp,_tmpIsThread)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts direct chat mentions (is_thread=0) in chats where chats_view reports the user as a
     * member; a mention whose chat is missing from chats_view drops out because its is_member is
     * NULL.
     */
    override fun countChatMentions(): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(32) FROM personal_mentions
        |            LEFT JOIN chats_view ON chats_view.chat_id=personal_mentions.chat_id
        |        WHERE is_thread=0 AND chats_view.is_member=1
        """.trimMargin()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Inserts the whole batch inside one write transaction, so if an insert throws, none of the
     * batch is kept; rows that conflict are skipped by INSERT OR IGNORE and do not fail the batch.
     */
    override fun insertAll(mentions: Iterable<PersonalMentionsEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPersonalMentionsEntity.insert(_connection, mentions)
        }
    }

    /**
     * Deletes every mention of one chat at or before the timestamp and returns the number removed.
     * For example, with mentions at 100, 200 and 300, a call with 200 removes the first two and
     * returns 2.
     */
    override fun deleteUpToTimestamp(chatId: String, messageTimestamp: Long): Int {
        val _sql: String = "DELETE FROM personal_mentions WHERE chat_id = ? AND message_timestamp <= ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, chatId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, messageTimestamp)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts mentions in member chats that either have no organization link, which coalesce maps
     * to 0, or belong to an organization with is_public=1. COUNT(DISTINCT row_id) counts each
     * mention once even when the joins produce several rows for it, such as a chat linked to two
     * organizations.
     */
    override fun countPublicChatMentions(): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(DISTINCT personal_mentions.row_id) FROM personal_mentions
        |            LEFT JOIN chats_view ON chats_view.chat_id=personal_mentions.chat_id
        |            LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id
        |            LEFT JOIN organizations ON organizations.organization_id = chat_organization_cross_ref.organization_id
        |        WHERE is_thread=0
        |            AND chats_view.is_member=1
        |            AND (coalesce(chat_organization_cross_ref.organization_id, 0)=0
        |            OR organizations.is_public=1)
        |        
        """.trimMargin()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Works like countPublicChatMentions but for threads: the organization comes from the thread's
     * parent chat through parent_internal_id, and the same no-organization-or-public test and
     * DISTINCT counting apply.
     */
    override fun countPublicThreadMentions(): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(DISTINCT personal_mentions.row_id) FROM personal_mentions
        |            LEFT JOIN threads_view ON threads_view.thread_id=personal_mentions.chat_id
        |            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
        |            LEFT JOIN organizations ON organizations.organization_id = chat_organization_cross_ref.organization_id
        |        WHERE is_thread=1 AND threads_view.is_member=1
        |            AND (coalesce(chat_organization_cross_ref.organization_id, 0)=0 OR organizations.is_public=1)
        |        
        """.trimMargin()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts mentions in member chats whose chat belongs to the given organization; as in the
     * thread version, a missing link counts as organization 0 through coalesce.
     */
    override fun countChatMentionsByOrganization(organizationId: Long): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(32) FROM personal_mentions
        |            LEFT JOIN chats_view ON chats_view.chat_id=personal_mentions.chat_id
        |            LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id
        |        WHERE is_thread=0
        |            AND chats_view.is_member=1
        |            AND coalesce(chat_organization_cross_ref.organization_id, 0)=?
        """.trimMargin()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, organizationId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports that this DAO needs no type converters, since every column maps directly to Long,
     * String or Boolean.
     */
    public companion object {
        public fun getRequiredConverters(): List<Any> = emptyList()
    }
}
