/*
 * Reads the chat list and unseen tallies from chats_view and deletes rows of chats, each method
 * running one prepared SQL statement on the Room database. Scalar and single-row reads run through
 * performBlocking as read-only, non-transaction work. They prepare the statement, bind parameters
 * by position from 1, step it and close it in finally, while readChatViewEntity and
 * readChatUnseenReadInfo turn the current row into an object by finding columns by name. The
 * counter methods instead return a raw Cursor from RoomSQLiteQuery and RoomDatabase.query, which
 * the caller has to close. Deletes run inside a write transaction, build their IN lists with
 * appendPlaceholders and report the changed-row count.
 */
package com.yandex.messaging.core.db.chats

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * The chat list's rows (chats_view: one row a chat, as the list shows it) and the chats' deletion, on Room.
 */
class ChatsDaoImpl(private val __db: RoomDatabase) : ChatsDao {
    /**
     * Sums unseen over one organization's chats that are neither muted nor hidden, matched through
     * chat_organization_cross_ref. SUM over no rows gives NULL, so COALESCE turns it into 0, and
     * the else-0 branch covers a missing row. Example: two such chats with unseen 3 and 4, plus a
     * muted one with 10, give 7.
     */
    override fun getUnseenCount(organizationId: Long): Int {
        val _sql = "SELECT COALESCE(SUM(unseen), 0) FROM chats_view WHERE mute = 0 AND is_hidden = 0 AND chat_internal_id IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id = ?)"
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

    /**
     * Same sum for chats with no link to any organization other than 0. A chat linked to
     * organization 0 only, or to none at all, counts, while the NOT IN subquery leaves out a chat
     * linked to organizations 0 and 5.
     */
    override fun getDefaultOrganizationUnseenCount(): Int {
        val _sql = "SELECT COALESCE(SUM(unseen), 0) FROM chats_view WHERE mute = 0 AND is_hidden = 0 AND chat_internal_id NOT IN (SELECT chat_internal_id FROM chat_organization_cross_ref WHERE organization_id != 0)"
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
     * The chat with this internal id, or null when no row matches; only the first stepped row is
     * read.
     */
    override fun findByInternalId(chatInternalId: Long): ChatViewEntity? {
        val _sql = "SELECT * FROM chats_view WHERE chat_internal_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, chatInternalId)
                if (_stmt.step()) readChatViewEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Chat ids of visible chats, newest sort_time first, at most limit of them. A limit of 0
     * yields an empty list, and a negative limit binds a negative LIMIT, which SQLite takes as no
     * upper bound.
     */
    override fun chatIdsForPrefetch(limit: Int): List<String> {
        val _sql = "SELECT chat_id FROM chats_view WHERE is_hidden = 0 ORDER BY sort_time DESC LIMIT ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, limit.toLong())
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks the chat up by its string id; null when no row matches.
     */
    override fun findByChatId(chatId: String): ChatViewEntity? {
        val _sql = "SELECT * FROM chats_view WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step()) readChatViewEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override fun findByAddressee(addresseeId: String): ChatViewEntity? {
        // LIMIT 1 keeps one chat when several share the addressee; with no ORDER BY, SQLite picks
        // which.
        val _sql = "SELECT * FROM chats_view WHERE addressee_id = ? LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, addresseeId)
                if (_stmt.step()) readChatViewEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts, among the given chats, those with unseen messages, split by mute. COUNT over a CASE
     * without ELSE counts only rows where the CASE gives 1, since every other row gives NULL.
     * Example: for ids {1, 2, 3}, chat 1 has unseen 4 and mute 0, chat 2 unseen 2 and mute 1, and
     * chat 3 unseen 0, so both counts come out as 1.
     */
    override fun countByIds(chatInternalIds: Set<Long>): ChatViewEntity.ChatUnseenReadInfo {
        val _stringBuilder = StringBuilder()
        // The AS aliases equal the property names, which is what lets readChatUnseenReadInfo find
        // the two columns.
        _stringBuilder.append("SELECT COUNT(CASE WHEN unseen > 0 AND mute = 0 THEN 1 END) AS unreadChatsCount, COUNT(CASE WHEN unseen > 0 AND mute != 0 THEN 1 END) AS unreadMutedChatsCount FROM chats_view WHERE chat_internal_id IN (")
        // One placeholder per id, so the SQL text changes with the set size. The loop below binds
        // the same set in its own iteration order, which keeps the count and the positions
        // matched.
        appendPlaceholders(_stringBuilder, chatInternalIds.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in chatInternalIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                if (_stmt.step()) readChatUnseenReadInfo(_stmt) else error("The query result was empty, but expected a single row to return a NON-NULL object of type <ChatViewEntity.ChatUnseenReadInfo>.")
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Three-way answer: null when the chat has no row or is_member is NULL, otherwise true for any
     * non-zero value.
     */
    override fun isMember(chatId: String): Boolean? {
        val _sql = "SELECT is_member FROM chats_view WHERE chat_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, chatId)
                if (_stmt.step() && !_stmt.isNull(0)) (_stmt.getLong(0) != 0L) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Rows of visible chats that have unseen messages and a non-zero mute, newest sort_time first.
     * The columns come in the order chat_internal_id, chat_id, unseen, display_name, is_pinned,
     * mute, addressee_id, flags. The query runs straight on the database, outside performBlocking,
     * and the caller owns the Cursor and must close it.
     */
    override fun unseenCounter(): Cursor {
        val _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE unseen > 0 AND is_hidden = 0 AND mute != 0 ORDER BY sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    /**
     * Same columns and order as unseenCounter, but with no condition on mute, so muted and unmuted
     * chats both appear.
     */
    override fun unseenCounterMuted(): Cursor {
        val _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE unseen > 0 AND is_hidden = 0 ORDER BY sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    /**
     * Same columns and order, limited to chats whose mute is 0.
     */
    override fun unseenCounterAll(): Cursor {
        val _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE unseen > 0 AND is_hidden = 0 AND mute = 0 ORDER BY sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    /**
     * Thread rows shaped like the chat counter rows, so one reader can handle both kinds. The
     * thread's internal id, string id and unseen fill the first three slots, and the parent chat
     * supplies display_name, mute and flags. A constant 0 stands in the is_pinned slot and NULL in
     * the addressee_id slot. Only threads whose parent chat has a non-zero mute are listed, newest
     * thread sort_time first.
     */
    override fun unseenThreadsCounter(): Cursor {
        val _sql = "SELECT threads_view.thread_internal_id, threads_view.thread_id, threads_view.unseen, chats_view.display_name, 0, chats_view.mute, NULL, chats_view.flags FROM threads_view JOIN chats_view ON chats_view.chat_internal_id = threads_view.parent_internal_id WHERE threads_view.unseen > 0 AND threads_view.is_hidden = 0 AND chats_view.mute != 0 ORDER BY threads_view.sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    /**
     * Same thread rows with no condition on the parent chat's mute.
     */
    override fun unseenThreadsMuted(): Cursor {
        val _sql = "SELECT threads_view.thread_internal_id, threads_view.thread_id, threads_view.unseen, chats_view.display_name, 0, chats_view.mute, NULL, chats_view.flags FROM threads_view JOIN chats_view ON chats_view.chat_internal_id = threads_view.parent_internal_id WHERE threads_view.unseen > 0 AND threads_view.is_hidden = 0 ORDER BY threads_view.sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    /**
     * Same thread rows, limited to parent chats whose mute is 0.
     */
    override fun unseenThreadsAll(): Cursor {
        val _sql = "SELECT threads_view.thread_internal_id, threads_view.thread_id, threads_view.unseen, chats_view.display_name, 0, chats_view.mute, NULL, chats_view.flags FROM threads_view JOIN chats_view ON chats_view.chat_internal_id = threads_view.parent_internal_id WHERE threads_view.unseen > 0 AND threads_view.is_hidden = 0 AND chats_view.mute = 0 ORDER BY threads_view.sort_time DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        run {
        }
        return __db.query(_statement)
    }

    /**
     * At most one row: the chat with this internal id, and only while it is visible, has unseen
     * messages and has a non-zero mute; otherwise the Cursor is empty.
     */
    override fun getCounterForChat(chatInternalId: Long): Cursor {
        val _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE unseen > 0 AND is_hidden = 0 AND mute != 0 AND chat_internal_id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            // The argument count given to acquire must match this single bound placeholder.
            _statement.bindLong(1, chatInternalId)
        }
        return __db.query(_statement)
    }

    /**
     * Like getCounterForChat, but without the mute condition.
     */
    override fun getCounterMuted(chatInternalId: Long): Cursor {
        val _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE unseen > 0 AND is_hidden = 0 AND chat_internal_id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindLong(1, chatInternalId)
        }
        return __db.query(_statement)
    }

    /**
     * Like getCounterForChat, but only when mute is 0.
     */
    override fun getCounterAll(chatInternalId: Long): Cursor {
        val _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE unseen > 0 AND is_hidden = 0 AND mute = 0 AND chat_internal_id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        run {
            _statement.bindLong(1, chatInternalId)
        }
        return __db.query(_statement)
    }

    /**
     * Deletes the chats whose chat_id is in the list, inside a write transaction. It returns the
     * changed-row count that Room reads from the connection right after the statement. An empty
     * list gives IN (), which SQLite accepts and which matches no row.
     */
    override fun deleteByGuids(guids: List<String>): Int {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM chats WHERE chat_id IN (")
        appendPlaceholders(_stringBuilder, guids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in guids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // step executes the DELETE; its boolean is ignored because a DELETE returns no
                // result row.
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes chats whose chat_id starts with a number followed by a slash, when that number is in
     * the list. Example: for "7/abc", instr gives 2, substr takes "7" and the cast gives 7, so the
     * row is deleted when 7 is listed.
     */
    override fun deleteByNamespaces(namespaces: List<Long>): Int {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM chats WHERE CAST(substr(chat_id, 1, instr(chat_id, '/') - 1) AS INTEGER) IN (")
        appendPlaceholders(_stringBuilder, namespaces.size)
        // The instr guard keeps ids without a slash out. For them instr is 0, substr with length
        // -1 yields an empty string and the cast gives 0, so a listed namespace 0 would otherwise
        // match every such chat.
        _stringBuilder.append(") AND instr(chat_id, '/') > 0")
        val _sql = _stringBuilder.toString()
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in namespaces) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the union of both rules: chats whose numeric prefix before the slash is among
     * namespaces, or whose chat_id is among guids. A row that matches both is removed and counted
     * once.
     */
    override fun deleteByNamespacesAndGuids(namespaces: List<Long>, guids: List<String>): Int {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM chats WHERE (instr(chat_id, '/') > 0 AND CAST(substr(chat_id, 1, instr(chat_id, '/') - 1) AS INTEGER) IN (")
        appendPlaceholders(_stringBuilder, namespaces.size)
        // Placeholders appear as namespaces first, then guids, and the binding loops below follow
        // the same order, carrying one shared index from the first list into the second. Example:
        // 2 namespaces and 1 guid bind the namespaces at 1 and 2 and the guid at 3.
        _stringBuilder.append(")) OR chat_id IN (")
        appendPlaceholders(_stringBuilder, guids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in namespaces) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                for (_item in guids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds a ChatViewEntity from the current row, finding each column by property name or column
     * name, so the order of SELECT * doesn't matter. A missing column (index -1) or a NULL value
     * falls back to a default: 0 for numbers, false for booleans, an empty string for chatId and
     * displayName, and null for the nullable fields. Integers are read as longs, and a boolean is
     * true for any non-zero value.
     */
    private fun readChatViewEntity(_stmt: SQLiteStatement): ChatViewEntity {
        val _indexChatInternalId = columnIndexOf(_stmt, "chatInternalId", "chat_internal_id")
        val _indexChatId = columnIndexOf(_stmt, "chatId", "chat_id")
        val _indexNamespace = columnIndexOf(_stmt, "namespace", "namespace")
        val _indexUrl = columnIndexOf(_stmt, "url", "url")
        val _indexUnseenCount = columnIndexOf(_stmt, "unseenCount", "unseen")
        val _indexAddresseeId = columnIndexOf(_stmt, "addresseeId", "addressee_id")
        val _indexAverageResponseTime = columnIndexOf(_stmt, "averageResponseTime", "average_response_time")
        val _indexFirstUnseenRow = columnIndexOf(_stmt, "firstUnseenRow", "first_unseen_row")
        val _indexFlags = columnIndexOf(_stmt, "flags", "flags")
        val _indexRights = columnIndexOf(_stmt, "rights", "rights")
        val _indexMute = columnIndexOf(_stmt, "mute", "mute")
        val _indexMuteMentions = columnIndexOf(_stmt, "muteMentions", "mute_mentions")
        val _indexIsMember = columnIndexOf(_stmt, "isMember", "is_member")
        val _indexIsBlocked = columnIndexOf(_stmt, "isBlocked", "is_blocked")
        val _indexIsSubscriber = columnIndexOf(_stmt, "isSubscriber", "is_subscriber")
        val _indexParticipantsCount = columnIndexOf(_stmt, "participantsCount", "participants_count")
        val _indexCanCall = columnIndexOf(_stmt, "canCall", "can_call")
        val _indexIsAdmin = columnIndexOf(_stmt, "isAdmin", "is_admin")
        val _indexIsPhoneRequiredForWrite = columnIndexOf(_stmt, "isPhoneRequiredForWrite", "is_phone_required_for_write")
        val _indexCurrentProfileId = columnIndexOf(_stmt, "currentProfileId", "current_profile_id")
        val _indexIsTransient = columnIndexOf(_stmt, "isTransient", "is_transient")
        val _indexSortTime = columnIndexOf(_stmt, "sortTime", "sort_time")
        val _indexDisplayName = columnIndexOf(_stmt, "displayName", "display_name")
        val _indexIsPinned = columnIndexOf(_stmt, "isPinned", "is_pinned")
        val _indexIsHidden = columnIndexOf(_stmt, "isHidden", "is_hidden")
        val _indexMinMessageTimestamp = columnIndexOf(_stmt, "minMessageTimestamp", "min_message_timestamp")
        val _indexLastSeqNo = columnIndexOf(_stmt, "lastSeqNo", "last_seq_no")
        // This property is stored under last_timestamp, not under a name derived from the
        // property.
        val _indexLastMessageTimestamp = columnIndexOf(_stmt, "lastMessageTimestamp", "last_timestamp")
        val _indexSupportedEvents = columnIndexOf(_stmt, "supportedEvents", "supported_events")
        val _indexHasGuests = columnIndexOf(_stmt, "hasGuests", "has_guests")
        return ChatViewEntity(
            chatInternalId = if (_indexChatInternalId < 0 || _stmt.isNull(_indexChatInternalId)) 0L else _stmt.getLong(_indexChatInternalId),
            chatId = if (_indexChatId < 0 || _stmt.isNull(_indexChatId)) "" else _stmt.getText(_indexChatId),
            namespace = if (_indexNamespace < 0 || _stmt.isNull(_indexNamespace)) null else _stmt.getLong(_indexNamespace).toInt(),
            url = if (_indexUrl < 0 || _stmt.isNull(_indexUrl)) null else _stmt.getText(_indexUrl),
            unseenCount = if (_indexUnseenCount < 0 || _stmt.isNull(_indexUnseenCount)) 0 else _stmt.getLong(_indexUnseenCount).toInt(),
            addresseeId = if (_indexAddresseeId < 0 || _stmt.isNull(_indexAddresseeId)) null else _stmt.getText(_indexAddresseeId),
            averageResponseTime = if (_indexAverageResponseTime < 0 || _stmt.isNull(_indexAverageResponseTime)) null else _stmt.getLong(_indexAverageResponseTime),
            firstUnseenRow = if (_indexFirstUnseenRow < 0 || _stmt.isNull(_indexFirstUnseenRow)) null else _stmt.getLong(_indexFirstUnseenRow).toInt(),
            flags = if (_indexFlags < 0 || _stmt.isNull(_indexFlags)) 0L else _stmt.getLong(_indexFlags),
            rights = if (_indexRights < 0 || _stmt.isNull(_indexRights)) 0 else _stmt.getLong(_indexRights).toInt(),
            mute = if (_indexMute < 0 || _stmt.isNull(_indexMute)) false else (_stmt.getLong(_indexMute) != 0L),
            muteMentions = if (_indexMuteMentions < 0 || _stmt.isNull(_indexMuteMentions)) false else (_stmt.getLong(_indexMuteMentions) != 0L),
            isMember = if (_indexIsMember < 0 || _stmt.isNull(_indexIsMember)) false else (_stmt.getLong(_indexIsMember) != 0L),
            isBlocked = if (_indexIsBlocked < 0 || _stmt.isNull(_indexIsBlocked)) false else (_stmt.getLong(_indexIsBlocked) != 0L),
            isSubscriber = if (_indexIsSubscriber < 0 || _stmt.isNull(_indexIsSubscriber)) false else (_stmt.getLong(_indexIsSubscriber) != 0L),
            participantsCount = if (_indexParticipantsCount < 0 || _stmt.isNull(_indexParticipantsCount)) 0 else _stmt.getLong(_indexParticipantsCount).toInt(),
            canCall = if (_indexCanCall < 0 || _stmt.isNull(_indexCanCall)) false else (_stmt.getLong(_indexCanCall) != 0L),
            isAdmin = if (_indexIsAdmin < 0 || _stmt.isNull(_indexIsAdmin)) false else (_stmt.getLong(_indexIsAdmin) != 0L),
            isPhoneRequiredForWrite = if (_indexIsPhoneRequiredForWrite < 0 || _stmt.isNull(_indexIsPhoneRequiredForWrite)) false else (_stmt.getLong(_indexIsPhoneRequiredForWrite) != 0L),
            currentProfileId = if (_indexCurrentProfileId < 0 || _stmt.isNull(_indexCurrentProfileId)) null else _stmt.getText(_indexCurrentProfileId),
            isTransient = if (_indexIsTransient < 0 || _stmt.isNull(_indexIsTransient)) false else (_stmt.getLong(_indexIsTransient) != 0L),
            sortTime = if (_indexSortTime < 0 || _stmt.isNull(_indexSortTime)) 0L else _stmt.getLong(_indexSortTime),
            displayName = if (_indexDisplayName < 0 || _stmt.isNull(_indexDisplayName)) "" else _stmt.getText(_indexDisplayName),
            isPinned = if (_indexIsPinned < 0 || _stmt.isNull(_indexIsPinned)) false else (_stmt.getLong(_indexIsPinned) != 0L),
            isHidden = if (_indexIsHidden < 0 || _stmt.isNull(_indexIsHidden)) false else (_stmt.getLong(_indexIsHidden) != 0L),
            minMessageTimestamp = if (_indexMinMessageTimestamp < 0 || _stmt.isNull(_indexMinMessageTimestamp)) 0L else _stmt.getLong(_indexMinMessageTimestamp),
            lastSeqNo = if (_indexLastSeqNo < 0 || _stmt.isNull(_indexLastSeqNo)) 0L else _stmt.getLong(_indexLastSeqNo),
            lastMessageTimestamp = if (_indexLastMessageTimestamp < 0 || _stmt.isNull(_indexLastMessageTimestamp)) 0L else _stmt.getLong(_indexLastMessageTimestamp),
            supportedEvents = if (_indexSupportedEvents < 0 || _stmt.isNull(_indexSupportedEvents)) 0L else _stmt.getLong(_indexSupportedEvents),
            hasGuests = if (_indexHasGuests < 0 || _stmt.isNull(_indexHasGuests)) false else (_stmt.getLong(_indexHasGuests) != 0L),
        )
    }

    /**
     * Reads the two counts of countByIds through their aliases; a missing or NULL column reads as
     * 0.
     */
    private fun readChatUnseenReadInfo(_stmt: SQLiteStatement): ChatViewEntity.ChatUnseenReadInfo {
        val _indexUnreadChatsCount = columnIndexOf(_stmt, "unreadChatsCount", "unread_chats_count")
        val _indexUnreadMutedChatsCount = columnIndexOf(_stmt, "unreadMutedChatsCount", "unread_muted_chats_count")
        return ChatViewEntity.ChatUnseenReadInfo(
            unreadChatsCount = if (_indexUnreadChatsCount < 0 || _stmt.isNull(_indexUnreadChatsCount)) 0 else _stmt.getLong(_indexUnreadChatsCount).toInt(),
            unreadMutedChatsCount = if (_indexUnreadMutedChatsCount < 0 || _stmt.isNull(_indexUnreadMutedChatsCount)) 0 else _stmt.getLong(_indexUnreadMutedChatsCount).toInt(),
        )
    }
}

/** The index of a result column named either way (its property name or its column name), or -1. */
private fun columnIndexOf(stmt: SQLiteStatement, name: String, column: String): Int {
    // Linear scan over the result columns; the first column matching either name wins.
    for (i in 0 until stmt.getColumnCount()) {
        val n = stmt.getColumnName(i)
        if (n == name || n == column) return i
    }
    return -1
}

/** One "?" for each of [count] values of an IN list, comma separated. */
private fun appendPlaceholders(builder: StringBuilder, count: Int) {
    // Example: count 3 appends ?,?,? and count 0 appends nothing.
    for (i in 0 until count) {
        if (i > 0) builder.append(",")
        builder.append("?")
    }
}
