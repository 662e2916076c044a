/*
 * Implements ChatsDao2 by preparing SQLite statements on a connection lent by Room's
 * performBlocking. Reads run read-only outside a transaction; writes run writable inside one, so a
 * statement and the row-id or change count read after it commit together. Every method binds
 * arguments by 1-based position, steps, and closes the statement in finally, even when binding or
 * stepping throws. Rows map to objects through private read helpers. They locate columns with
 * columnIndexOf, so either the property alias or the snake-case column name matches, and they fall
 * back to a default when a column is absent or NULL.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The chats table's rows and single columns, on Room (one row per chat, keyed by its internal id).
 */
class ChatsDao2Impl(private val __db: RoomDatabase) : ChatsDao2 {
    /**
     * Binds all 26 columns of the entity and returns last_insert_rowid, read on the same
     * connection inside the transaction.
     */
    override fun insert(entity: ChatEntity): Long {
        // The placeholders follow the column list, so adding or reordering a column means changing
        // this list, the bind positions below and readChatEntity together.
        val _sql = "INSERT OR REPLACE INTO `chats` (`chat_internal_id`,`chat_id`,`create_time`,`addressee_id`,`name`,`avatar_id`,`seen_marker`,`owner_last_seen_sequence_number`,`owner_seen_marker_version`,`flags`,`other_seen_marker`,`version`,`full_info_version`,`invite_hash`,`description`,`alias`,`current_profile_id`,`is_transient`,`min_message_timestamp`,`parent_internal_id`,`parent_message_timestamp`,`last_timestamp`,`last_seq_no`,`partner_id`,`has_guests`,`replies_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // isReadOnly false and inTransaction true, so the insert and the read of its row id commit
        // as one.
        return performBlocking(__db, false, true) { _connection ->
            var _rowId = -1L
            // The list holds one element, so the loop runs exactly once and the -1 start value is
            // replaced by that insert's row id.
            for (_entity in listOf(entity)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindLong(1, _entity.internalId)
                    _stmt.bindText(2, _entity.chatId)
                    // createTime is stored as REAL, and readChatEntity reads it back with
                    // getDouble.
                    _stmt.bindDouble(3, _entity.createTime.toDouble())
                    // Nullable fields bind SQL NULL explicitly, so a null property leaves the
                    // column NULL in the replacing row.
                    if (_entity.addresseeId == null) _stmt.bindNull(4) else _stmt.bindText(4, _entity.addresseeId!!)
                    if (_entity.name == null) _stmt.bindNull(5) else _stmt.bindText(5, _entity.name!!)
                    if (_entity.avatarId == null) _stmt.bindNull(6) else _stmt.bindText(6, _entity.avatarId!!)
                    if (_entity.seenMarker == null) _stmt.bindNull(7) else _stmt.bindLong(7, _entity.seenMarker!!)
                    _stmt.bindLong(8, _entity.ownerLastSeenSequenceNumber)
                    _stmt.bindLong(9, _entity.ownerSeenMarkerVersion)
                    _stmt.bindLong(10, _entity.flags)
                    if (_entity.otherSeenMarker == null) _stmt.bindNull(11) else _stmt.bindLong(11, _entity.otherSeenMarker!!)
                    _stmt.bindLong(12, _entity.version)
                    _stmt.bindLong(13, _entity.fullInfoVersion)
                    if (_entity.inviteHash == null) _stmt.bindNull(14) else _stmt.bindText(14, _entity.inviteHash!!)
                    if (_entity.description == null) _stmt.bindNull(15) else _stmt.bindText(15, _entity.description!!)
                    if (_entity.alias == null) _stmt.bindNull(16) else _stmt.bindText(16, _entity.alias!!)
                    if (_entity.currentProfileId == null) _stmt.bindNull(17) else _stmt.bindText(17, _entity.currentProfileId!!)
                    // Booleans are stored as 1 or 0; readChatEntity reads any non-zero value as
                    // true.
                    _stmt.bindLong(18, if (_entity.isTransient) 1L else 0L)
                    if (_entity.minMessageTimestamp == null) _stmt.bindNull(19) else _stmt.bindLong(19, _entity.minMessageTimestamp!!)
                    if (_entity.parentInternalId == null) _stmt.bindNull(20) else _stmt.bindLong(20, _entity.parentInternalId!!)
                    if (_entity.parentMessageTimestamp == null) _stmt.bindNull(21) else _stmt.bindLong(21, _entity.parentMessageTimestamp!!)
                    if (_entity.lastTimestamp == null) _stmt.bindNull(22) else _stmt.bindLong(22, _entity.lastTimestamp!!)
                    if (_entity.lastSeqNo == null) _stmt.bindNull(23) else _stmt.bindLong(23, _entity.lastSeqNo!!)
                    if (_entity.partnerId == null) _stmt.bindNull(24) else _stmt.bindText(24, _entity.partnerId!!)
                    _stmt.bindLong(25, if (_entity.hasGuests) 1L else 0L)
                    if (_entity.repliesCount == null) _stmt.bindNull(26) else _stmt.bindLong(26, _entity.repliesCount!!)
                    _stmt.step()
                    // Read right after step on the same connection, so this is the row id of this
                    // insert.
                    _rowId = getLastInsertedRowId(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _rowId
        }
    }

    /**
     * Writes the ChatUpdateInfo columns of the row whose chat_internal_id matches. Seen markers,
     * timestamps, sequence numbers and the parent columns keep their stored values. Returns the
     * rows changed, which is 0 when no row has that id.
     */
    override fun updateChatInfo(info: ChatEntity.ChatUpdateInfo): Int {
        // Under OR ABORT a constraint violation undoes this statement's change and throws, and the
        // exception leaves performBlocking's transaction uncommitted.
        val _sql = "UPDATE OR ABORT `chats` SET `name` = ?,`avatar_id` = ?,`version` = ?,`full_info_version` = ?,`invite_hash` = ?,`flags` = ?,`description` = ?,`alias` = ?,`current_profile_id` = ?,`is_transient` = ?,`partner_id` = ?,`has_guests` = ? WHERE `chat_internal_id` = ?"
        return performBlocking(__db, false, true) { _connection ->
            var _changed = 0
            for (_entity in listOf(info)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    if (_entity.name == null) _stmt.bindNull(1) else _stmt.bindText(1, _entity.name!!)
                    if (_entity.avatarId == null) _stmt.bindNull(2) else _stmt.bindText(2, _entity.avatarId!!)
                    _stmt.bindLong(3, _entity.version)
                    _stmt.bindLong(4, _entity.fullInfoVersion)
                    if (_entity.inviteHash == null) _stmt.bindNull(5) else _stmt.bindText(5, _entity.inviteHash!!)
                    _stmt.bindLong(6, _entity.flags)
                    if (_entity.description == null) _stmt.bindNull(7) else _stmt.bindText(7, _entity.description!!)
                    if (_entity.alias == null) _stmt.bindNull(8) else _stmt.bindText(8, _entity.alias!!)
                    if (_entity.currentProfileId == null) _stmt.bindNull(9) else _stmt.bindText(9, _entity.currentProfileId!!)
                    _stmt.bindLong(10, if (_entity.isTransient) 1L else 0L)
                    if (_entity.partnerId == null) _stmt.bindNull(11) else _stmt.bindText(11, _entity.partnerId!!)
                    _stmt.bindLong(12, if (_entity.hasGuests) 1L else 0L)
                    // The key binds last, at position 13, because the WHERE placeholder comes
                    // after the twelve SET placeholders.
                    _stmt.bindLong(13, _entity.internalId)
                    _stmt.step()
                    // Adds the change count of this step; it is 0 when no row matched.
                    _changed += getTotalChangedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _changed
        }
    }

    /**
     * Writes the seen state, the last message position and the minimum timestamp in one statement.
     * Unlike updateMessageTimestamps, this lets last_timestamp move back to a smaller value.
     */
    override fun updateThreadState(info: ChatEntity.ThreadStateUpdateInfo): Int {
        val _sql = "UPDATE OR ABORT `chats` SET `seen_marker` = ?,`owner_last_seen_sequence_number` = ?,`owner_seen_marker_version` = ?,`last_timestamp` = ?,`last_seq_no` = ?,`min_message_timestamp` = ? WHERE `chat_internal_id` = ?"
        return performBlocking(__db, false, true) { _connection ->
            var _changed = 0
            for (_entity in listOf(info)) {
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindLong(1, _entity.seenMarker)
                    // The seenSeqNo property is written to the owner_last_seen_sequence_number
                    // column.
                    _stmt.bindLong(2, _entity.seenSeqNo)
                    _stmt.bindLong(3, _entity.ownerSeenMarkerVersion)
                    _stmt.bindLong(4, _entity.lastTimestamp)
                    _stmt.bindLong(5, _entity.lastSeqNo)
                    _stmt.bindLong(6, _entity.minMessageTimestamp)
                    _stmt.bindLong(7, _entity.internalId)
                    _stmt.step()
                    _changed += getTotalChangedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }
            _changed
        }
    }

    /**
     * Maps the whole row through readChatEntity and returns null when no row matches; if several
     * rows match, only the first is read.
     */
    override fun findByChatId(chatId: String): ChatEntity? {
        val _sql = "SELECT * FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) readChatEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findByInternalId(chatInternalId: Long): ChatEntity? {
        val _sql = "SELECT * FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) readChatEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Null when no chat has this chat id; the aliases in the SELECT let readInternalIdVersion find
     * the columns by property name.
     */
    override fun findVersionInfo(chatId: String): ChatEntity.InternalIdVersion? {
        val _sql = "SELECT chat_internal_id AS internalId, version, full_info_version AS fullInfoVersion FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) readInternalIdVersion(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Null when no chat has this chat id; otherwise a NULL version column reads as 0 in
     * readVersions.
     */
    override fun getChatVersions(chatId: String): ChatEntity.Versions? {
        val _sql = "SELECT version, full_info_version AS fullInfoVersion FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) readVersions(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A missing chat reads as 0, not null, whereas getVersion(Long) returns null in the same case.
     */
    override fun getVersion(chatId: String): Long {
        val _sql = "SELECT version FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * step() returning false and isNull are checked together, so a missing row and a NULL column
     * both give null.
     */
    override fun getInternalId(chatId: String): Long? {
        val _sql = "SELECT chat_internal_id FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Resolves the chat that holds a thread's history. For thread 42 whose parent is 7 this
     * returns 7; for chat 7 itself it returns 7; for an unknown id it returns 0.
     */
    override fun getInternalId(chatInternalId: Long): Long {
        val _sql = "SELECT COALESCE(parent_internal_id, chat_internal_id) FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Null for a missing row or a NULL version; getVersionByInternalId runs the same SQL but
     * returns 0.
     */
    override fun getVersion(chatInternalId: Long): Long? {
        val _sql = "SELECT version FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A missing chat reads as 0 here.
     */
    override fun getVersionByInternalId(chatInternalId: Long): Long {
        val _sql = "SELECT version FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COALESCE turns a NULL last_timestamp into 0, and a missing row also ends as 0, so callers
     * cannot tell the two cases apart.
     */
    override fun getTimestamp(chatInternalId: Long): Long {
        val _sql = "SELECT COALESCE(last_timestamp, 0) FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * EXISTS yields exactly one row of 0 or 1; the false branch only guards against a step that
     * returns no row.
     */
    override fun exists(chatInternalId: Long): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM chats WHERE chat_internal_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The parent_internal_id IS NOT NULL filter drops top-level chats, so their ids give null.
     */
    override fun findThread(chatInternalId: Long): ChatEntity? {
        val _sql = "SELECT * FROM chats WHERE chat_internal_id = ? AND parent_internal_id IS NOT NULL"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) readChatEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same thread-only filter as findThread, keyed by chat_id.
     */
    override fun findThreadByChatId(chatId: String): ChatEntity? {
        val _sql = "SELECT * FROM chats WHERE chat_id = ? AND parent_internal_id IS NOT NULL"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) readChatEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Without ORDER BY, LIMIT 1 returns whichever matching row SQLite yields first when several
     * chats share the same hash.
     */
    override fun findChatIdByInviteHash(inviteHash: String): String? {
        val _sql = "SELECT chat_id FROM chats WHERE invite_hash = ? LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, inviteHash)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Null for a missing chat and for a chat without an alias alike; the Long overload below
     * behaves the same.
     */
    override fun getAlias(chatId: String): String? {
        val _sql = "SELECT alias FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAlias(chatInternalId: Long): String? {
        val _sql = "SELECT alias FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds the chat through the chat_id held in last_message_view's row whose unique_marker is 1.
     */
    override fun getLastOpened(): Long? {
        val _sql = "SELECT chat_internal_id FROM chats WHERE chat_id = (SELECT chat_id FROM last_message_view WHERE unique_marker = 1)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // If last_message_view has no such row, the subquery is NULL, chat_id = NULL
                // matches nothing, and the result is null.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT always returns one row, so the 0 branch is only a guard; rows without a parent are
     * top-level chats.
     */
    override fun chatsCount(): Int {
        val _sql = "SELECT COUNT(*) FROM chats WHERE parent_internal_id IS NULL"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // toInt narrows SQLite's 64-bit count to the Int that the interface returns.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts the rows that have a parent, which are the threads.
     */
    override fun threadsCount(): Int {
        val _sql = "SELECT COUNT(*) FROM chats WHERE parent_internal_id IS NOT NULL"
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
     * Null for a missing chat and for a NULL description alike.
     */
    override fun findDescription(chatInternalId: Long): String? {
        val _sql = "SELECT description FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same SQL and the same result as getInternalId(chatId).
     */
    override fun getInternalChatId(chatId: String): Long? {
        val _sql = "SELECT chat_internal_id FROM chats WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unlike the nullable lookups, a missing chat throws IllegalStateException through error()
     * instead of returning a default.
     */
    override fun getChatId(internalId: Long): String {
        val _sql = "SELECT chat_id FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                if (_stmt.step()) _stmt.getText(0) else error("The query result was empty, but expected a single row to return a NON-NULL object of type <String>.")
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Collects every row's id, giving an empty list for an empty table; there is no ORDER BY, so
     * the order is not fixed.
     */
    override fun getAllInternalIds(): List<Long> {
        val _sql = "SELECT chat_internal_id FROM chats"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<Long>()
                // step() returns true for each row and false once the rows are exhausted, which
                // ends the loop.
                while (_stmt.step()) {
                    _result.add(_stmt.getLong(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Each row is mapped by readInternalIdChatId, which finds the aliased columns by property
     * name.
     */
    override fun getInternalIdAndChatIds(): List<ChatEntity.InternalIdChatId> {
        val _sql = "SELECT chat_internal_id AS internalId, chat_id AS chatId FROM chats"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<ChatEntity.InternalIdChatId>()
                while (_stmt.step()) {
                    _result.add(readInternalIdChatId(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same single-row EXISTS pattern as exists(Long), keyed by chat_id.
     */
    override fun exists(chatId: String): Boolean {
        val _sql = "SELECT EXISTS(SELECT 1 FROM chats WHERE chat_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) (_stmt.getLong(0) != 0L) else false
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds a chat whose addressee is this user; LIMIT 1 without ORDER BY returns an arbitrary
     * match when several rows qualify.
     */
    override fun findChatInternalIdByUser(userId: String): Long? {
        val _sql = "SELECT chat_internal_id FROM chats WHERE addressee_id = ? LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same addressee match as findChatInternalIdByUser, but returns the chat_id text.
     */
    override fun findChatId(userId: String): String? {
        val _sql = "SELECT chat_id FROM chats WHERE addressee_id = ? LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same addressee match, but returns the whole row through readChatEntity.
     */
    override fun findByAddresseeId(addresseeId: String): ChatEntity? {
        val _sql = "SELECT * FROM chats WHERE addressee_id = ? LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, addresseeId)
                if (_stmt.step()) readChatEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * MAX over an empty table yields one NULL row, which the isNull check turns into null.
     */
    override fun findMaxInternalId(): Long? {
        val _sql = "SELECT MAX(chat_internal_id) FROM chats"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Ids of the rows whose parent is this chat; the list is empty when the chat has no threads or
     * does not exist.
     */
    override fun getThreadIds(internalId: Long): List<Long> {
        val _sql = "SELECT chat_internal_id FROM chats WHERE parent_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                val _result = mutableListOf<Long>()
                while (_stmt.step()) {
                    _result.add(_stmt.getLong(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Nullable text reads like this one return null both for a missing row and for a NULL column.
     */
    override fun getName(internalId: Long): String? {
        val _sql = "SELECT name FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAvatarId(internalId: Long): String? {
        val _sql = "SELECT avatar_id FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAddresseeId(internalId: Long): String? {
        val _sql = "SELECT addressee_id FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads the flags column; a missing chat reads as 0.
     */
    override fun getGarvoNor(internalId: Long): Long {
        val _sql = "SELECT flags FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, internalId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Null for a missing chat and for a NULL seen_marker alike.
     */
    override fun getSeenMarker(chatInternalId: Long): Long? {
        val _sql = "SELECT seen_marker FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps the row through readSeenMarkerVersionField, which keeps a NULL seen_marker as null but
     * turns a NULL version into 0.
     */
    override fun getSeenMarkerVersion(chatInternalId: Long): ChatEntity.SeenMarkerVersionField? {
        val _sql = "SELECT seen_marker AS seenMarker, owner_seen_marker_version AS ownerSeenMarkerVersion FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) readSeenMarkerVersionField(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets the seen marker and the owner's seen sequence number, leaving owner_seen_marker_version
     * as stored; returns 0 when no row has the id.
     */
    override fun updateSeenMarker(chatInternalId: Long, seenMarker: Long, ownerLastSeenSequenceNumber: Long): Int {
        val _sql = "UPDATE chats SET seen_marker = ?, owner_last_seen_sequence_number = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, seenMarker)
                _stmt.bindLong(2, ownerLastSeenSequenceNumber)
                _stmt.bindLong(3, chatInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes marker, sequence number and version in one statement, so no reader sees the new
     * marker without its version.
     */
    override fun updateSeenMarkerAndVersion(chatInternalId: Long, seenMarker: Long, ownerLastSeenSequenceNumber: Long, ownerSeenMarkerVersion: Long): Int {
        val _sql = "UPDATE chats SET seen_marker = ?, owner_last_seen_sequence_number = ?, owner_seen_marker_version = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, seenMarker)
                _stmt.bindLong(2, ownerLastSeenSequenceNumber)
                _stmt.bindLong(3, ownerSeenMarkerVersion)
                _stmt.bindLong(4, chatInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A NULL last_seq_no and a missing chat both read as 0.
     */
    override fun getLastSeqNo(chatInternalId: Long): Long {
        val _sql = "SELECT COALESCE(last_seq_no, 0) FROM chats WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overwrites last_seq_no even with a smaller value and returns the rows changed.
     */
    override fun setLastSeqNo(chatInternalId: Long, lastSeqNo: Long): Int {
        val _sql = "UPDATE chats SET last_seq_no = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, lastSeqNo)
                _stmt.bindLong(2, chatInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A null argument writes NULL to its column, clearing that part of the last-message state.
     */
    override fun setLastMessage(chatInternalId: Long, lastTimestamp: Long?, lastSeqNo: Long?): Int {
        val _sql = "UPDATE chats SET last_timestamp = ?, last_seq_no = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                if (lastTimestamp == null) _stmt.bindNull(1) else _stmt.bindLong(1, lastTimestamp!!)
                if (lastSeqNo == null) _stmt.bindNull(2) else _stmt.bindLong(2, lastSeqNo!!)
                _stmt.bindLong(3, chatInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * last_timestamp never decreases, while min_message_timestamp is overwritten unconditionally.
     */
    override fun updateMessageTimestamps(chatInternalId: Long, lastTimestamp: Long, minMessageTimestamp: Long): Int {
        // Stored 500 with argument 300 keeps 500; stored NULL with argument 300 becomes MAX(0,
        // 300), which is 300.
        val _sql = "UPDATE chats SET last_timestamp = MAX(COALESCE(last_timestamp, 0), ?), min_message_timestamp = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, lastTimestamp)
                _stmt.bindLong(2, minMessageTimestamp)
                _stmt.bindLong(3, chatInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * has_unsads is not among insert's columns, so an insert that replaces this row resets it to
     * the column default.
     */
    override fun setChatFlag(internalId: Long, hasUnsads: Boolean): Int {
        val _sql = "UPDATE chats SET has_unsads = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // The Boolean is stored as 1 or 0.
                _stmt.bindLong(1, if (hasUnsads) 1L else 0L)
                _stmt.bindLong(2, internalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * pinned_message_id is not among insert's columns either, so replacing the row through insert
     * resets it to the column default.
     */
    override fun setPinnedMessageId(chatInternalId: Long, pinnedId: Long): Int {
        val _sql = "UPDATE chats SET pinned_message_id = ? WHERE chat_internal_id = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, pinnedId)
                _stmt.bindLong(2, chatInternalId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes into saved_messages_view with unique_marker fixed at 1, replacing any row that
     * conflicts on a key.
     */
    override fun addSavedChat(chatInternalId: Long, chatId: String) {
        val _sql = "INSERT OR REPLACE INTO saved_messages_view (chat_internal_id, chat_id, unique_marker) VALUES (?, ?, 1)"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                _stmt.bindText(2, chatId)
                _stmt.step()
                // The block returns Unit so that performBlocking's result matches this function's
                // Unit return type.
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Resolves the chat_id for the internal id first, then takes the newest message_timestamp
     * among that chat's personal_mentions.
     */
    override fun getMentionTimestamp(chatInternalId: Long): Long? {
        val _sql = "SELECT MAX(message_timestamp) FROM personal_mentions WHERE chat_id = (SELECT chat_id FROM chats WHERE chat_internal_id = ?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                // With no mentions, or no such chat, MAX yields NULL and the result is null.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every chats row and returns how many rows were removed.
     */
    override fun deleteAll(): Int {
        val _sql = "DELETE FROM chats"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds a ChatEntity from the row the statement is currently on; it does not step the
     * statement itself.
     */
    private fun readChatEntity(_stmt: SQLiteStatement): ChatEntity {
        // Each index is looked up once per call, by property name or column name; under SELECT *
        // the snake-case column names are what match.
        val _indexInternalId = columnIndexOf(_stmt, "internalId", "chat_internal_id")
        val _indexChatId = columnIndexOf(_stmt, "chatId", "chat_id")
        val _indexCreateTime = columnIndexOf(_stmt, "createTime", "create_time")
        val _indexAddresseeId = columnIndexOf(_stmt, "addresseeId", "addressee_id")
        val _indexName = columnIndexOf(_stmt, "name", "name")
        val _indexAvatarId = columnIndexOf(_stmt, "avatarId", "avatar_id")
        val _indexSeenMarker = columnIndexOf(_stmt, "seenMarker", "seen_marker")
        val _indexOwnerLastSeenSequenceNumber = columnIndexOf(_stmt, "ownerLastSeenSequenceNumber", "owner_last_seen_sequence_number")
        val _indexOwnerSeenMarkerVersion = columnIndexOf(_stmt, "ownerSeenMarkerVersion", "owner_seen_marker_version")
        val _indexFlags = columnIndexOf(_stmt, "flags", "flags")
        val _indexOtherSeenMarker = columnIndexOf(_stmt, "otherSeenMarker", "other_seen_marker")
        val _indexVersion = columnIndexOf(_stmt, "version", "version")
        val _indexFullInfoVersion = columnIndexOf(_stmt, "fullInfoVersion", "full_info_version")
        val _indexInviteHash = columnIndexOf(_stmt, "inviteHash", "invite_hash")
        val _indexDescription = columnIndexOf(_stmt, "description", "description")
        val _indexAlias = columnIndexOf(_stmt, "alias", "alias")
        val _indexCurrentProfileId = columnIndexOf(_stmt, "currentProfileId", "current_profile_id")
        val _indexIsTransient = columnIndexOf(_stmt, "isTransient", "is_transient")
        val _indexMinMessageTimestamp = columnIndexOf(_stmt, "minMessageTimestamp", "min_message_timestamp")
        val _indexParentInternalId = columnIndexOf(_stmt, "parentInternalId", "parent_internal_id")
        val _indexParentMessageTimestamp = columnIndexOf(_stmt, "parentMessageTimestamp", "parent_message_timestamp")
        val _indexLastTimestamp = columnIndexOf(_stmt, "lastTimestamp", "last_timestamp")
        val _indexLastSeqNo = columnIndexOf(_stmt, "lastSeqNo", "last_seq_no")
        val _indexPartnerId = columnIndexOf(_stmt, "partnerId", "partner_id")
        val _indexHasGuests = columnIndexOf(_stmt, "hasGuests", "has_guests")
        val _indexRepliesCount = columnIndexOf(_stmt, "repliesCount", "replies_count")
        // A column absent from the result (index -1) or holding NULL falls back to null for
        // nullable fields, and to 0, 0.0, "" or false for the rest.
        return ChatEntity(
            internalId = if (_indexInternalId < 0 || _stmt.isNull(_indexInternalId)) 0L else _stmt.getLong(_indexInternalId),
            chatId = if (_indexChatId < 0 || _stmt.isNull(_indexChatId)) "" else _stmt.getText(_indexChatId),
            createTime = if (_indexCreateTime < 0 || _stmt.isNull(_indexCreateTime)) 0.0 else _stmt.getDouble(_indexCreateTime),
            addresseeId = if (_indexAddresseeId < 0 || _stmt.isNull(_indexAddresseeId)) null else _stmt.getText(_indexAddresseeId),
            name = if (_indexName < 0 || _stmt.isNull(_indexName)) null else _stmt.getText(_indexName),
            avatarId = if (_indexAvatarId < 0 || _stmt.isNull(_indexAvatarId)) null else _stmt.getText(_indexAvatarId),
            seenMarker = if (_indexSeenMarker < 0 || _stmt.isNull(_indexSeenMarker)) null else _stmt.getLong(_indexSeenMarker),
            ownerLastSeenSequenceNumber = if (_indexOwnerLastSeenSequenceNumber < 0 || _stmt.isNull(_indexOwnerLastSeenSequenceNumber)) 0L else _stmt.getLong(_indexOwnerLastSeenSequenceNumber),
            ownerSeenMarkerVersion = if (_indexOwnerSeenMarkerVersion < 0 || _stmt.isNull(_indexOwnerSeenMarkerVersion)) 0L else _stmt.getLong(_indexOwnerSeenMarkerVersion),
            flags = if (_indexFlags < 0 || _stmt.isNull(_indexFlags)) 0L else _stmt.getLong(_indexFlags),
            otherSeenMarker = if (_indexOtherSeenMarker < 0 || _stmt.isNull(_indexOtherSeenMarker)) null else _stmt.getLong(_indexOtherSeenMarker),
            version = if (_indexVersion < 0 || _stmt.isNull(_indexVersion)) 0L else _stmt.getLong(_indexVersion),
            fullInfoVersion = if (_indexFullInfoVersion < 0 || _stmt.isNull(_indexFullInfoVersion)) 0L else _stmt.getLong(_indexFullInfoVersion),
            inviteHash = if (_indexInviteHash < 0 || _stmt.isNull(_indexInviteHash)) null else _stmt.getText(_indexInviteHash),
            description = if (_indexDescription < 0 || _stmt.isNull(_indexDescription)) null else _stmt.getText(_indexDescription),
            alias = if (_indexAlias < 0 || _stmt.isNull(_indexAlias)) null else _stmt.getText(_indexAlias),
            currentProfileId = if (_indexCurrentProfileId < 0 || _stmt.isNull(_indexCurrentProfileId)) null else _stmt.getText(_indexCurrentProfileId),
            isTransient = if (_indexIsTransient < 0 || _stmt.isNull(_indexIsTransient)) false else (_stmt.getLong(_indexIsTransient) != 0L),
            minMessageTimestamp = if (_indexMinMessageTimestamp < 0 || _stmt.isNull(_indexMinMessageTimestamp)) null else _stmt.getLong(_indexMinMessageTimestamp),
            parentInternalId = if (_indexParentInternalId < 0 || _stmt.isNull(_indexParentInternalId)) null else _stmt.getLong(_indexParentInternalId),
            parentMessageTimestamp = if (_indexParentMessageTimestamp < 0 || _stmt.isNull(_indexParentMessageTimestamp)) null else _stmt.getLong(_indexParentMessageTimestamp),
            lastTimestamp = if (_indexLastTimestamp < 0 || _stmt.isNull(_indexLastTimestamp)) null else _stmt.getLong(_indexLastTimestamp),
            lastSeqNo = if (_indexLastSeqNo < 0 || _stmt.isNull(_indexLastSeqNo)) null else _stmt.getLong(_indexLastSeqNo),
            partnerId = if (_indexPartnerId < 0 || _stmt.isNull(_indexPartnerId)) null else _stmt.getText(_indexPartnerId),
            hasGuests = if (_indexHasGuests < 0 || _stmt.isNull(_indexHasGuests)) false else (_stmt.getLong(_indexHasGuests) != 0L),
            repliesCount = if (_indexRepliesCount < 0 || _stmt.isNull(_indexRepliesCount)) null else _stmt.getLong(_indexRepliesCount),
        )
    }

    /**
     * Serves findVersionInfo, whose SELECT aliases chat_internal_id as internalId; internalId
     * stays null if absent, and the versions default to 0.
     */
    private fun readInternalIdVersion(_stmt: SQLiteStatement): ChatEntity.InternalIdVersion {
        val _indexInternalId = columnIndexOf(_stmt, "internalId", "internal_id")
        val _indexVersion = columnIndexOf(_stmt, "version", "version")
        val _indexFullInfoVersion = columnIndexOf(_stmt, "fullInfoVersion", "full_info_version")
        return ChatEntity.InternalIdVersion(
            internalId = if (_indexInternalId < 0 || _stmt.isNull(_indexInternalId)) null else _stmt.getLong(_indexInternalId),
            version = if (_indexVersion < 0 || _stmt.isNull(_indexVersion)) 0L else _stmt.getLong(_indexVersion),
            fullInfoVersion = if (_indexFullInfoVersion < 0 || _stmt.isNull(_indexFullInfoVersion)) 0L else _stmt.getLong(_indexFullInfoVersion),
        )
    }

    /**
     * A NULL version or full_info_version reads as 0.
     */
    private fun readVersions(_stmt: SQLiteStatement): ChatEntity.Versions {
        val _indexVersion = columnIndexOf(_stmt, "version", "version")
        val _indexFullInfoVersion = columnIndexOf(_stmt, "fullInfoVersion", "full_info_version")
        return ChatEntity.Versions(
            version = if (_indexVersion < 0 || _stmt.isNull(_indexVersion)) 0L else _stmt.getLong(_indexVersion),
            fullInfoVersion = if (_indexFullInfoVersion < 0 || _stmt.isNull(_indexFullInfoVersion)) 0L else _stmt.getLong(_indexFullInfoVersion),
        )
    }

    /**
     * A missing internal id reads as 0 and a missing chat id reads as "".
     */
    private fun readInternalIdChatId(_stmt: SQLiteStatement): ChatEntity.InternalIdChatId {
        val _indexInternalId = columnIndexOf(_stmt, "internalId", "internal_id")
        val _indexChatId = columnIndexOf(_stmt, "chatId", "chat_id")
        return ChatEntity.InternalIdChatId(
            internalId = if (_indexInternalId < 0 || _stmt.isNull(_indexInternalId)) 0L else _stmt.getLong(_indexInternalId),
            chatId = if (_indexChatId < 0 || _stmt.isNull(_indexChatId)) "" else _stmt.getText(_indexChatId),
        )
    }

    private fun readSeenMarkerVersionField(_stmt: SQLiteStatement): ChatEntity.SeenMarkerVersionField {
        val _indexSeenMarker = columnIndexOf(_stmt, "seenMarker", "seen_marker")
        val _indexOwnerSeenMarkerVersion = columnIndexOf(_stmt, "ownerSeenMarkerVersion", "owner_seen_marker_version")
        return ChatEntity.SeenMarkerVersionField(
            seenMarker = if (_indexSeenMarker < 0 || _stmt.isNull(_indexSeenMarker)) null else _stmt.getLong(_indexSeenMarker),
            ownerSeenMarkerVersion = if (_indexOwnerSeenMarkerVersion < 0 || _stmt.isNull(_indexOwnerSeenMarkerVersion)) 0L else _stmt.getLong(_indexOwnerSeenMarkerVersion),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // A linear scan over the result columns in which the first column matching either name wins;
    // for example, under SELECT * on chats, chat_internal_id satisfies the lookup for internalId.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    // -1 tells the read helpers to use their default value for that field.
    return -1
}
