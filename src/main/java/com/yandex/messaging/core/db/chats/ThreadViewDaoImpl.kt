/*
 * Reads and writes thread rows in threads_view and their message links in threads_messages_view
 * through a Room database. Count and lookup methods run through performBlocking in read-only mode.
 * Each one prepares a statement, steps it and maps columns. Writes use the same helper but run
 * writable inside a transaction. Queries that filter by organization left-join the parent chat to
 * chat_organization_cross_ref, where a chat with no link counts as organization 0. Three methods
 * instead return an open Cursor over messages_view rows, ordered by thread sort_time then history
 * id, and two nested adapters hold the insert SQL and bind entity fields by position.
 */
package com.yandex.messaging.core.db.chats

import android.database.Cursor
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Keeps no state beyond the two insert adapters. Every method works through the given
 * RoomDatabase, and each call blocks until its statement finishes.
 */
class ThreadViewDaoImpl(
    private val database: RoomDatabase
) : ChatMessagesDao {

    /**
     * Builds the INSERT OR REPLACE statement for thread rows; only insertThread uses it.
     */
    private val __adapterThreadViewEntity = ThreadViewInsertAdapter()

    /**
     * Builds the INSERT OR ABORT statement for thread-to-message link rows; only
     * insertThreadMessages uses it.
     */
    private val __adapterThreadMessagesViewEntity = ThreadMessageViewInsertAdapter()

    override fun getThreadIds(): List<String> {
        // Read-only and outside a transaction. It returns ids of hidden and visible threads alike.
        // With no ORDER BY the order is whatever SQLite yields, and an empty table gives an empty
        // list.
        return performBlocking(database, true, false) { db ->
            val sql: String = "SELECT thread_id FROM threads_view"
            // use closes the prepared statement even when stepping or reading throws.
            db.prepare(sql).use { st ->
                buildList {
                    while (st.step()) {
                        add(st.getText(0));
                    }
                }
            }
        }
    }

    override fun getThreadCount(): Int {
        // Counts every row with is_hidden=0 straight from threads_view, without the organization
        // filter that getVisibleThreadCount applies.
        return performBlocking(database, true, false) { db ->
            val sql: String = "SELECT COUNT(33) FROM threads_view WHERE is_hidden=0"
            // COUNT always yields exactly one row, so the list holds one value and the ?: 0
            // fallback only guards an empty result.
            db.prepare(sql).use { st ->
                buildList {
                    while (st.step()) {
                        add(st.getInt(0));
                    }
                }
            }.firstOrNull() ?: 0
        }
    }

    override fun getVisibleThreadCount(): Int {
        // Counts non-hidden threads whose parent chat has no organization link or belongs to an
        // organization with is_public=1. A chat linked to one private and one public organization
        // produces two joined rows, and only the public one passes. DISTINCT thread_id keeps a
        // thread counted once even when several joined rows pass, as with two public
        // organizations.
        return performBlocking(database, true, false) { db ->
            val sql: String = """
        SELECT COUNT(DISTINCT threads_view.thread_id)
        FROM threads_view
            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
            LEFT JOIN organizations ON organizations.organization_id = chat_organization_cross_ref.organization_id
        WHERE (coalesce(chat_organization_cross_ref.organization_id, 0) = 0 OR organizations.is_public = 1)
                AND threads_view.is_hidden = 0"""
            db.prepare(sql).use { st ->
                buildList {
                    while (st.step()) {
                        add(st.getInt(0));
                    }
                }
            }.firstOrNull() ?: 0
        }
    }

    override fun getThreadCountForOrganization(
        organizationId: Long
    ): Int {
        // An organizationId of 0 selects threads whose parent chat has no cross-reference row,
        // because coalesce turns the missing organization_id into 0. Any other value selects
        // threads of chats linked to that organization.
        return performBlocking(database, true, false) { db ->
            val sql: String = """
        SELECT COUNT(33)
        FROM threads_view
            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
        WHERE threads_view.is_hidden=0 AND coalesce(chat_organization_cross_ref.organization_id, 0)=?"""
            // The single placeholder is bound at 1-based index 1 before the first step.
            db.prepare(sql).use { st -> st.bindLong(1, organizationId)
                buildList {
                    while (st.step()) {
                        add(st.getInt(0));
                    }
                }
            }.firstOrNull() ?: 0
        }
    }

    override fun getUnseenPublicCount(): Int {
        // Sums unseen over the same public-or-unlinked filter as getVisibleThreadCount. The inner
        // GROUP BY thread_id leaves one row per thread, so a thread whose chat joins to two public
        // organizations adds its unseen value once rather than twice. For two threads with unseen
        // 3 and 5 the result is 8.
        return  performBlocking(database, true, false) { db ->
            val sql: String = """
        SELECT SUM(unseen)
        FROM(
            SELECT threads_view.unseen
            FROM threads_view
            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
            LEFT JOIN organizations ON organizations.organization_id=chat_organization_cross_ref.organization_id
            WHERE threads_view.is_hidden=0
                AND (coalesce(chat_organization_cross_ref.organization_id, 0)=0 OR organizations.is_public=1)
            GROUP BY threads_view.thread_id
        )
        LIMIT 1
    """
            // SUM over zero matching rows still returns one row, holding NULL, so this list is
            // never empty.
            db.prepare(sql).use { st ->
                buildList {
                    while (st.step()) {
                        add(st.getInt(0));
                    }
                }
            }.firstOrNull() ?: 0
        }
    }

    override fun getUnseenCountForOrganization(
        organizationId: Long
    ): Int {

        // Sums unseen for threads of one organization, with 0 meaning chats without a
        // cross-reference row, as in getThreadCountForOrganization. No grouping is applied, so
        // each joined row adds its unseen value.
        return  performBlocking(database, true, false) { db ->
            val sql: String = """
        SELECT SUM(threads_view.unseen)
        FROM threads_view
        LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
        WHERE threads_view.is_hidden=0 AND coalesce(chat_organization_cross_ref.organization_id, 0)=?
        LIMIT 1
    """

            // organizationId fills the only placeholder.
            db.prepare(sql).use { st -> st.bindLong(1, organizationId)
                buildList {
                    while (st.step()) {
                        add(st.getInt(0));
                    }
                }
            }.firstOrNull() ?: 0
        }
    }

    override fun getUnseenCount(): Int {
        // Sums unseen over every non-hidden thread, whatever its organization.
        return performBlocking(database, true, false) { db ->
            val sql: String = "SELECT SUM(unseen) FROM threads_view WHERE is_hidden=0"
            db.prepare(sql).use { st ->
                buildList {
                    while (st.step()) {
                        add(st.getInt(0));
                    }
                }
            }.firstOrNull() ?: 0
        }
    }

    override fun getThreadByParent(
        internalId: Long,
        timestamp: Long
    ): ThreadViewEntity? {
        // Matches the thread whose parent is this chat internal id and this message timestamp.
        // Only the first row stepped is mapped, so any further matches are ignored, and no match
        // gives null.
        return performBlocking(database, true, false) { db ->
            val sql: String = "SELECT * FROM threads_view " +
                    " WHERE parent_internal_id=? " +
                    " AND parent_message_timestamp=?"
            db.prepare(sql).use { st ->
                st.bindLong(1, internalId)
                st.bindLong(2, timestamp)
                // Indices are looked up by name because SELECT * does not fix column order. A
                // missing column throws before any row is read.
                val _cursorIndexOfThreadInternalId: Int = getColumnIndexOrThrow(st, "thread_internal_id")
                val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(st, "thread_id")
                val _cursorIndexOfUnseenCount: Int = getColumnIndexOrThrow(st, "unseen")
                val _cursorIndexOfFirstUnseenRow = getColumnIndexOrThrow(st, "first_unseen_row")
                val _cursorIndexOfIsHidden = getColumnIndexOrThrow(st, "is_hidden")
                val _cursorIndexOfIsMember = getColumnIndexOrThrow(st, "is_member")
                val _cursorIndexOfSortTime = getColumnIndexOrThrow(st, "sort_time")
                val _cursorIndexOfParentInternalId = getColumnIndexOrThrow(st, "parent_internal_id")
                val _cursorIndexOfParentMessageTimestamp = getColumnIndexOrThrow(st, "parent_message_timestamp")

                val _result: ThreadViewEntity?
                if (st.step()) {
                    val _tmpThreadInternalId: Long
                    _tmpThreadInternalId = st.getLong(_cursorIndexOfThreadInternalId)
                    val _tmpThreadId: String
                    _tmpThreadId = st.getText(_cursorIndexOfThreadId)
                    val _tmpUnseenCount: Int
                    _tmpUnseenCount = st.getInt(_cursorIndexOfUnseenCount)
                    // first_unseen_row is nullable, so NULL is checked first and kept as null
                    // instead of being read as a number.
                    val _tmpFirstUnseenRow: Int?
                    if (st.isNull(_cursorIndexOfFirstUnseenRow)) {
                        _tmpFirstUnseenRow = null
                    } else {
                        _tmpFirstUnseenRow = st.getInt(_cursorIndexOfFirstUnseenRow)
                    }
                    // is_hidden and is_member are stored as integers. Any nonzero value maps to
                    // true, matching the 1 or 0 that ThreadViewInsertAdapter writes.
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    _tmp = st.getInt(_cursorIndexOfIsHidden)
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsMember: Boolean
                    val _tmp_1: Int
                    _tmp_1 = st.getInt(_cursorIndexOfIsMember)
                    _tmpIsMember = _tmp_1 != 0
                    val _tmpSortTime: Long
                    _tmpSortTime = st.getLong(_cursorIndexOfSortTime)
                    val _tmpParentInternalId: Long
                    _tmpParentInternalId = st.getLong(_cursorIndexOfParentInternalId)
                    val _tmpParentMessageTimestamp: Long
                    _tmpParentMessageTimestamp = st.getLong(_cursorIndexOfParentMessageTimestamp)
                    // Arguments are positional and must follow ThreadViewEntity's constructor
                    // parameter order.
                    _result =
                        ThreadViewEntity(
                            _tmpThreadInternalId, _tmpThreadId, _tmpUnseenCount,
                            _tmpFirstUnseenRow, _tmpIsHidden, _tmpIsMember, _tmpSortTime,
                            _tmpParentInternalId, _tmpParentMessageTimestamp,
                        )
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    override fun getThreadByInternalId(
        id: Long
    ): ThreadViewEntity? {
        // Uses the same column mapping as getThreadByParent, keyed by thread_internal_id. When no
        // row matches it returns null.
        return performBlocking(database, true, false) { db ->
            val sql: String = "SELECT * FROM threads_view WHERE thread_internal_id=?"
            val _argIndex: Int = 1
            db.prepare(sql).use { st -> st.bindLong(_argIndex, id)
                val _cursorIndexOfThreadInternalId: Int = getColumnIndexOrThrow(st, "thread_internal_id")
                val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(st, "thread_id")
                val _cursorIndexOfUnseenCount: Int = getColumnIndexOrThrow(st, "unseen")
                val _cursorIndexOfFirstUnseenRow = getColumnIndexOrThrow(st, "first_unseen_row")
                val _cursorIndexOfIsHidden = getColumnIndexOrThrow(st, "is_hidden")
                val _cursorIndexOfIsMember = getColumnIndexOrThrow(st, "is_member")
                val _cursorIndexOfSortTime = getColumnIndexOrThrow(st, "sort_time")
                val _cursorIndexOfParentInternalId = getColumnIndexOrThrow(st, "parent_internal_id")
                val _cursorIndexOfParentMessageTimestamp = getColumnIndexOrThrow(st, "parent_message_timestamp")

                val _result: ThreadViewEntity?
                if (st.step()) {
                    val _tmpThreadInternalId: Long
                    _tmpThreadInternalId = st.getLong(_cursorIndexOfThreadInternalId)
                    val _tmpThreadId: String
                    _tmpThreadId = st.getText(_cursorIndexOfThreadId)
                    val _tmpUnseenCount: Int
                    _tmpUnseenCount = st.getInt(_cursorIndexOfUnseenCount)
                    val _tmpFirstUnseenRow: Int?
                    if (st.isNull(_cursorIndexOfFirstUnseenRow)) {
                        _tmpFirstUnseenRow = null
                    } else {
                        _tmpFirstUnseenRow = st.getInt(_cursorIndexOfFirstUnseenRow)
                    }
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    _tmp = st.getInt(_cursorIndexOfIsHidden)
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsMember: Boolean
                    val _tmp_1: Int
                    _tmp_1 = st.getInt(_cursorIndexOfIsMember)
                    _tmpIsMember = _tmp_1 != 0
                    val _tmpSortTime: Long
                    _tmpSortTime = st.getLong(_cursorIndexOfSortTime)
                    val _tmpParentInternalId: Long
                    _tmpParentInternalId = st.getLong(_cursorIndexOfParentInternalId)
                    val _tmpParentMessageTimestamp: Long
                    _tmpParentMessageTimestamp = st.getLong(_cursorIndexOfParentMessageTimestamp)
                    _result =
                        ThreadViewEntity(
                            _tmpThreadInternalId, _tmpThreadId, _tmpUnseenCount,
                            _tmpFirstUnseenRow, _tmpIsHidden, _tmpIsMember, _tmpSortTime,
                            _tmpParentInternalId, _tmpParentMessageTimestamp,
                        )
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    override fun insertThread(
        thread: ThreadViewEntity
    ) {
        // Runs writable inside a transaction. With INSERT OR REPLACE, a row colliding on a unique
        // or primary key of threads_view is removed and the new one written, so inserting the same
        // thread twice updates it.
        performBlocking(database, false, true) { db ->
            __adapterThreadViewEntity.insert(db, thread)
        }
    }

    override fun deleteThread(
        internalId: Long
    ) {
        // This statement deletes only from threads_view, leaving threads_messages_view to its own
        // delete methods. An unknown id deletes nothing and raises no error.
        performBlocking(database, false, true) { db ->
            val sql: String = "DELETE FROM threads_view WHERE thread_internal_id=?"
            db.prepare(sql).use { st -> st.bindLong(1, internalId)
                // A DELETE returns no rows, so one step runs it to completion.
                st.step()
            }
        }
    }

    override fun clearThreads() {
        // Empties threads_view in one statement inside a transaction.
        performBlocking(database, false, true) { db ->
            val sql: String = "DELETE FROM threads_view"
            db.prepare(sql).use { st -> st.step() }
        }
    }

    override fun insertThreadMessages(
        value: List<ThreadMessagesViewEntity>
    ) {
        // All entities in the list are inserted within the same transaction. With INSERT OR ABORT
        // a constraint conflict raises an error instead of replacing the existing link.
        performBlocking(database, false, true) { db ->
            __adapterThreadMessagesViewEntity.insert(db, value)
        }
    }

    override fun getMessagesForThreadCursor(
        organizationId: Long
    ): Cursor {
        // Acquires a pooled RoomSQLiteQuery with one argument slot instead of using
        // performBlocking, because the result goes back as an open Cursor. LEFT JOINs keep a
        // thread without linked messages as a row whose message columns are all NULL. Messages
        // match on both the parent chat id and the history id, so a history id identifies a
        // message only within its chat. Rows come newest thread first, then by ascending history
        // id.
        val _statement =
            RoomSQLiteQuery.acquire(
                """
        SELECT messages_view.message_history_id, messages_view.msg_internal_id, messages_view.flags, messages_view.time, messages_view.author, messages_view.data, messages_view.custom_payload, messages_view.message_id, messages_view.reply_data, messages_view.forwarded_author_id, messages_view.host_message_history_id, messages_view.message_sequence_number, messages_view.message_previous_history_id, messages_view.views_count, messages_view.original_message_chat_id, messages_view.original_message_history_id, messages_view.fake_guid, messages_view.forwards_count, messages_view.data_type, messages_view.notification_meta, messages_view.chat_internal_id, messages_view.chat_id, messages_view.translated_lang, messages_view.original_lang, messages_view.translated_text,messages_view.original_reply_lang, messages_view.translated_reply_text,messages_view.translated_suggests,messages_view.forced_translated_text,messages_view.forced_translated_reply_text
        FROM threads_view
            LEFT JOIN threads_messages_view ON threads_messages_view.thread_internal_id=threads_view.thread_internal_id
            LEFT JOIN messages_view ON messages_view.chat_internal_id=threads_view.parent_internal_id
                AND messages_view.message_history_id=threads_messages_view.messages_view_history_id
            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
        WHERE threads_view.is_hidden=0 AND coalesce(chat_organization_cross_ref.organization_id, 0)=?
        ORDER BY threads_view.sort_time DESC, message_history_id ASC""",
                1,
            )
        // organizationId fills the only placeholder, and 0 selects threads of chats with no
        // organization link.
        var _argIndex = 1
        _statement.bindLong(_argIndex, organizationId)
        // The returned Cursor belongs to the caller, who must close it.
        return database.query(_statement, null)
    }

    override fun getPublicMessagesCursor(): Cursor {
        // Returns the same columns in the same order as getMessagesForThreadCursor. It keeps only
        // chats with no organization link or with a public organization. GROUP BY row_id folds the
        // duplicate rows that appear when a chat joins to several organizations.
        val _statement =
            RoomSQLiteQuery.acquire(
                """
        SELECT messages_view.message_history_id, messages_view.msg_internal_id, messages_view.flags, messages_view.time, messages_view.author, messages_view.data, messages_view.custom_payload, messages_view.message_id, messages_view.reply_data, messages_view.forwarded_author_id, messages_view.host_message_history_id, messages_view.message_sequence_number, messages_view.message_previous_history_id, messages_view.views_count, messages_view.original_message_chat_id, messages_view.original_message_history_id, messages_view.fake_guid, messages_view.forwards_count, messages_view.data_type, messages_view.notification_meta, messages_view.chat_internal_id, messages_view.chat_id, messages_view.translated_lang, messages_view.original_lang, messages_view.translated_text,messages_view.original_reply_lang, messages_view.translated_reply_text,messages_view.translated_suggests,messages_view.forced_translated_text,messages_view.forced_translated_reply_text
        FROM threads_view
            LEFT JOIN threads_messages_view ON threads_messages_view.thread_internal_id=threads_view.thread_internal_id
            LEFT JOIN messages_view ON messages_view.chat_internal_id=threads_view.parent_internal_id
                AND messages_view.message_history_id=threads_messages_view.messages_view_history_id
            LEFT JOIN chat_organization_cross_ref ON threads_view.parent_internal_id=chat_organization_cross_ref.chat_internal_id
            LEFT JOIN organizations ON organizations.organization_id = chat_organization_cross_ref.organization_id
        WHERE (coalesce(chat_organization_cross_ref.organization_id, 0) = 0 OR organizations.is_public = 1)
                AND threads_view.is_hidden = 0
        GROUP BY messages_view.row_id
        ORDER BY threads_view.sort_time DESC, message_history_id ASC""",
                0,
            )
        // The query has no placeholders, so nothing is bound. The caller closes the Cursor.
        return database.query(_statement, null)
    }

    override fun getAllMessagesCursor(): Cursor {
        // Lists the messages of every non-hidden thread, with no organization filter and no
        // grouping, in the same sort order as the other cursor methods.
        val _statement =
            RoomSQLiteQuery.acquire(
                """
        SELECT messages_view.message_history_id, messages_view.msg_internal_id, messages_view.flags, messages_view.time, messages_view.author, messages_view.data, messages_view.custom_payload, messages_view.message_id, messages_view.reply_data, messages_view.forwarded_author_id, messages_view.host_message_history_id, messages_view.message_sequence_number, messages_view.message_previous_history_id, messages_view.views_count, messages_view.original_message_chat_id, messages_view.original_message_history_id, messages_view.fake_guid, messages_view.forwards_count, messages_view.data_type, messages_view.notification_meta, messages_view.chat_internal_id, messages_view.chat_id, messages_view.translated_lang, messages_view.original_lang, messages_view.translated_text,messages_view.original_reply_lang, messages_view.translated_reply_text,messages_view.translated_suggests,messages_view.forced_translated_text,messages_view.forced_translated_reply_text
        FROM threads_view
            LEFT JOIN threads_messages_view ON threads_messages_view.thread_internal_id=threads_view.thread_internal_id
            LEFT JOIN messages_view ON messages_view.chat_internal_id=threads_view.parent_internal_id
                AND messages_view.message_history_id=threads_messages_view.messages_view_history_id
            WHERE threads_view.is_hidden=0
       ORDER BY threads_view.sort_time DESC, message_history_id ASC
        """,
                0,
            )
        return database.query(_statement, null)
    }

    /**
     * Empties the whole link table and leaves threads_view rows in place.
     */
    override fun clearThreadMessages() { performBlocking(database, false, true) { db ->
        val sql: String = "DELETE FROM threads_messages_view"
        db.prepare(sql).use { st -> st.step() }
    } }

    override fun deleteThreadMessages(threadInternalId: Long) {
        // Removes every link row of one thread; this statement does not touch messages_view rows.
        performBlocking(database, false, true) { db ->
            val sql: String = "DELETE FROM threads_messages_view WHERE thread_internal_id=?"
            val _argIndex: Int = 1
            db.prepare(sql).use { st -> st.bindLong(_argIndex, threadInternalId)
                st.step()
            }
        }
    }

    override fun getMessageHistoryIds(
        threadInternalId: Long
    ): List<Long> {
        // Reads the history ids linked to one thread. With no ORDER BY the list follows SQLite's
        // order, and an unknown thread gives an empty list.
        return performBlocking(database, true, false) { db ->
            val sql: String =
                "SELECT messages_view_history_id FROM threads_messages_view WHERE thread_internal_id=?"
            val _argIndex: Int = 1
            db.prepare(sql).use { st -> st.bindLong(_argIndex, threadInternalId)
                buildList {
                    while (st.step()) {
                        add(st.getLong(0));
                    }
                } }
        }
    }

    /**
     * Writes all nine threads_view columns. Bind indices 1 to 9 follow the column list in
     * createQuery, so adding a column means changing both together.
     */
    class ThreadViewInsertAdapter : EntityInsertAdapter<ThreadViewEntity>() {
        protected override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `threads_view` (`thread_internal_id`,`thread_id`,`unseen`,`first_unseen_row`,`is_hidden`,`is_member`,`sort_time`,`parent_internal_id`,`parent_message_timestamp`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: ThreadViewEntity) {
            statement.bindLong(1, entity.threadInternalId)
            statement.bindText(2, entity.threadId)
            statement.bindLong(3, entity.unseenCount.toLong())
            // A null first_unseen_row is bound as SQL NULL so that the readers can restore null.
            if (entity.firstUnseenRow == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, entity.firstUnseenRow.toLong())
            }
            // Booleans are written as 1 or 0, which the readers turn back into Booleans with != 0.
            if (entity.isHidden) {
                statement.bindLong(5, 1L)
            } else {
                statement.bindLong(5, 0L)
            }
            if (entity.isMember) {
                statement.bindLong(6, 1L)
            } else {
                statement.bindLong(6, 0L)
            }
            statement.bindLong(7, entity.sortTime)
            statement.bindLong(8, entity.parentInternalId)
            statement.bindLong(9, entity.parentMessageTimestamp)
        }
    }

    /**
     * Writes one link between a thread and a messages_view history id.
     */
    class ThreadMessageViewInsertAdapter : EntityInsertAdapter<ThreadMessagesViewEntity>() {
        protected override fun createQuery(): String {
            return "INSERT OR ABORT INTO `threads_messages_view` (`rowid`,`messages_view_history_id`,`thread_internal_id`) VALUES (?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: ThreadMessagesViewEntity) {
            // A null rowId binds NULL to rowid, so SQLite assigns the next rowid. A given rowId
            // that already exists aborts the insert.
            if (entity.rowId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, entity.rowId)
            }
            statement.bindLong(2, entity.messageHistoryId)
            statement.bindLong(3, entity.threadInternalId)
        }
    }

    companion object {
        // This DAO relies on no type converters.
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
