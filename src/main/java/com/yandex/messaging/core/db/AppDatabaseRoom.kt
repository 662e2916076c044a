package com.yandex.messaging.core.db

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import asserts.Asserts
import com.squareup.moshi.Moshi
import com.yandex.messaging.Analytics
import com.yandex.messaging.core.db.contacts.AbstractLocalContactsDao
import com.yandex.messaging.core.db.contacts.LocalContactsDao
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.sqlite.SqliteCondition
import com.yandex.messaging.sqlite.SqliteStatement
import com.yandex.messaging.sqlite.SqliteTransaction
import converters.addConverters
import converters.defaultAdapters
import cursor.CursorTransformer
import storage.internalid.InternalIdDao
import listeners.ListenerSet
import migrations.getAllMigrations
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

@Database(
    entities = [
        ChatEntity::class,
        ChatContactsEntity::class,
        ChatThreadsEntity::class,
        ChatLastTimelineEventEntity::class,
        HistoryAreaEntity::class,
        OutMessageEntity::class,
        MessageItemEntity::class,
        HidEntity::class,
        MentionUserEntity::class,
        TimelineEventEntity::class,
        MessageEntity::class,
        MessageMetaEntity::class,
        MessageHiddenEntity::class,
        MessageFlagsEntity::class,
        FileEntity::class,
        ImageEntity::class,
        VideoEntity::class,
        PendingMessageEntity::class,
        MessageToIdEntity::class,
        MembersEntity::class,
        RemoteContactsChanges::class,
        RemoteContactEntity::class,
        RemoteContactPhone::class,
        RemoteContactSha1::class,
        RefreshContactsEntity::class,
        UserEntity::class,
        ProfileEntity::class,
        PhotoEntity::class,
        UserPhoneEntity::class,
        ChatOrganizationEntity::class,
        ChatFoldersEntity::class,
        PinnedMessageVersionEntity::class,
        PinnedMessageByIdEntity::class,
        PinnedMessageByTimestampEntity::class,
        HiddenNamespace::class,
        TranslationsVersionEntity::class,
        TranslationsKeyEntity::class,
        TranslationsDataTypeEntity::class,
        TranslationsDataEntity::class,
        TranslationsChatVersionEntity::class,
        TranslationsChatQueueEntity::class,
        InternalId::class,
        UnseenView::class,
        Version::class,
        PendingSyncMessage::class,
        TnEntity::class,
        RevisionTableEntity::class,
        ParticipantsCountEntity::class,
        ChatAvatars::class,
        ChatAvatarsTimelineEventRel::class,
        ChatOrganization::class,
        PrivacyBucket::class,
        PrivacyBucketEntry::class,
        SnEntryEntity::class,
        ChatConstraintsEntity::class,
        BucketVersion::class,
        RestrictionsBucket::class,
        PersonalInfoEntity::class,
        PersonalInfoMetaEntity::class,
        CollectionsKeyEntity::class,
        ChatWithoutPhoneEntity::class,
        ChatConstraintsForwardsEntity::class,
        SyncLoadingMarkersEntity::class,
        UserTemplatesEntity::class,
        CustomStatusesEntity::class,
        RestrictionBucketMetadataEntity::class,
        ChatStickerPackMetadataEntity::class,
        ChatSuggestedStickerPacksEntity::class,
        ChatAdditionalMembersEntity::class,
        MessageBotButtonsEntity::class,
        AccentColorsEntity::class,
        MessageAliasesEntity::class,
        ChatAliasesEntity::class,
        PendingMessageThreadEntity::class,
        MessageThreadCommentingSettingsEntity::class,
        MessageExternalContentEntity::class,
        ChatWithLastReadEntity::class,
        BotEntity::class,
        PersonalAchievementStatusesEntity::class,
        SyncChatEventsMetadataEntity::class,
        SyncForumThreadsMetadataEntity::class,
        ChatThreadCreatorRefEntity::class,
        ChatConstraintsAreaEntity::class,
        UserBirthdaysEntity::class,
    ],
    views = [
        ChatSummaryView::class,
        ChatIdsView::class,
        ChatLinksView::class,
        ChatStatesEntity::class,
        UserRelationsView::class,
        PendingPollVotesView::class,
        ParticipantsCountView::class,
        ChatMentionsView::class,
        PinnedMessagesView::class,
        StarredMessagesView::class,
        ChatConstraintsForwardsView::class
    ],
    version = 92,
    exportSchema = false,
)
abstract class AppDatabaseRoom : RoomDatabase(), AppDatabase {

    companion object {
        fun build(
            context: Context,
            file: File,
            moshi: Moshi,
            analytics: Analytics,
            cursorTransformer : CursorTransformer?,
            databaseLooper: Looper?,
        ): AppDatabaseRoom {
            analytics.reportEvent("tech_db_build", mapOf("path" to file.path))

            val database = Room.databaseBuilder(context, AppDatabaseRoom::class.java, file.path).d()
                .addMigrations(*getAllMigrations())
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .i(true)
                .fallbackToDestructiveMigrationFrom(true, *(1..92).toList().toIntArray())
                .addCallback(Callback(analytics))
                .addConverters(moshi.defaultAdapters())
                .build() as AppDatabaseRoom
            database.setCursorWrapper(cursorTransformer)
            database.setLooper(databaseLooper)
            return database
        }
    }

    abstract val localContactsDao: AbstractLocalContactsDao
    abstract override val internalIdDao: InternalIdDao

    private var looper: Looper? = null
    fun setLooper(looper: Looper?) { this.looper = looper }

    @Volatile
    private var closed = false
    @Volatile
    private var flushing = false

    // Internal ID logic

    private val internalIdCounterLazy = lazy { createInternalIdCounter() }

    private val listeners = ListenerSet<AppDatabase.TransactionListener>()
    private var transaction: SqliteTransaction? = null

    private val transactionListener = object : SqliteTransaction.TransactionCallback {
        override fun onTransactionClosed(db: SqliteTransaction, success: Boolean, stopping: Boolean) {
            // The assert requires transactions to close innermost first; each close pops back to
            // the parent so nesting unwinds like a stack.
            Asserts.assertEquals(transaction, db) {
                "AppDatabaseRoom: transaction must be same"
            }
            transaction = db.parent()
            // Nothing is counted or reported while flushing, so listeners see no commits from the
            // shutdown path.
            if (!flushing && success) {
                // Only the outermost successful close bumps the commit counter and notifies
                // listeners, once per top-level transaction with the chats it changed.
                if (stopping) {
                    commitCount.incrementAndGet()
                    listeners.forEach { it.onTransactionCommitted(db.changedChats()) }
                }
            }
        }

        override fun onTransactionFinished(db: SqliteTransaction) {
            Asserts.assertEquals(transaction, db) {
                "AppDatabaseRoom: transaction must be same"
            }
            // Persists the in-memory counter after every finished transaction so ids handed out
            // via nextInternalId survive a restart; exactly one row is expected because onOpen
            // keeps internal_id at a single row.
            if (!flushing) {
                listeners.forEach { it.onTransactionEnd() }
                val updated = internalIdDao.updateNextInternalId(internalIdCounter.currentId())
                Asserts.assertEquals(1, updated) {
                    "AppDatabaseRoom: $updated updated in internalIdDao, open=${isOpen} readable=${isReadable}"
                }
            }
        }
    }

    private val commitCount = AtomicInteger()

    override val contactsStore: LocalContactsDao
        get() = localContactsDao

    private val internalIdCounter: InternalIdCounter
        get() = internalIdCounterLazy.value

    private val rwLock = ReentrantReadWriteLock()

    override val isReadable: Boolean get() = isOpen && !closed

    override val isDatabaseOpen: Boolean get() = isOpen

    private var cursorWrapper: CursorTransformer? = null
    fun setCursorWrapper(cursorWrapper: CursorTransformer?) { this.cursorWrapper = cursorWrapper }

    private lateinit var context: Context

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        context = configuration.context
    }

    override fun openTransaction(): SqliteStatement {
        assertSameThread()
        // Each new transaction records the current one as its parent, so a nested call joins the
        // outer chain instead of starting fresh.
        val newTransaction = SqliteTransaction(openHelper.writableDatabase, transactionListener, transaction)
        // onTransactionStart fires only for the outermost transaction, not for nested ones.
        if (transaction == null) {
            listeners.forEach { it.onTransactionStart() }
        }
        transaction = newTransaction
        return newTransaction
    }

    override fun takeSnapshot(): SqliteCondition {
        // The condition is tied to commitCount, which only advances on top-level commits.
        return SqliteCondition.on(commitCount)
    }

    override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor {
        val cursor = super.query(query, signal)
        // A null transformer leaves the cursor as Room returned it.
        return cursorWrapper?.transform(cursor) ?: cursor
    }

    // Transaction logic

    override fun runInTransaction(block: (AppDatabase) -> Unit) {
        openTransaction().use { transaction ->
            block(this)
            // Marked successful only when block returns normally; an exception skips this and the
            // close rolls back.
            transaction.setTransactionSuccessful()
        }
    }

    override fun beginTransaction() {
        openTransaction()
    }

    override fun setTransactionSuccessful() {
        assertSameThread()
        Asserts.assertNotNull(transaction) { "AppDatabaseRoom: transaction is null" }
        transaction?.setTransactionSuccessful()
    }

    override fun endTransaction() {
        assertSameThread()
        Asserts.assertNotNull(transaction) { "AppDatabaseRoom: transaction is null" }
        transaction?.close()
    }

    override fun addListener(listener: AppDatabase.TransactionListener) {
        listeners.addListener(listener)
    }

    override fun removeListener(listener: AppDatabase.TransactionListener) {
        listeners.removeListener(listener)
    }

    override fun runIfReadable(block: (AppDatabase) -> Any?): Any? {
        // Holding the read lock keeps close() from running while block executes, and block is
        // skipped (null result) once the database is closed.
        return rwLock.read { if (isReadable) block(this) else null }
    }

    // Flush and close
    override fun flush() {
        // Repeated flushes and a flush after close are no-ops.
        if (!isOpen || closed) return
        // Set before the closing work so the transaction callbacks stop notifying listeners and
        // writing the id counter during shutdown.
        flushing = true
        I0()
        close()
    }

    override fun close() {
        // Closing twice returns early.
        if (isOpen.not()) return

        // read locks held by this thread are released so that the write lock can be taken
        val lock = rwLock.readLock()
        // A thread holding read locks could never take the write lock on a ReentrantReadWriteLock,
        // so they are dropped first; with the write lock already held the read holds are left as
        // they are, since a writer may also read.
        val holdCount = if (rwLock.writeHoldCount == 0) rwLock.readHoldCount else 0
        repeat(holdCount) { lock.unlock() }
        rwLock.writeLock().withLock {
            try {
                super.close()
                closed = true
            } finally {
                // Restores the caller's read holds even if super.close() throws, keeping its later
                // unlocks balanced.
                repeat(holdCount) { lock.lock() }
            }
        }
    }

    override val nextInternalId: Long
        get() = internalIdCounter.nextId()

    // Helpers
    private fun createInternalIdCounter(): InternalIdCounter {
        val currentId = internalIdDao.currentInternalId()
        Asserts.assertNotNull(currentId) {
            "AppDatabaseRoom: currentInternalId is null, open=${isOpen} readable=${isReadable}"
        }
        // Falls back to 1, the same value the default row seeds into internal_id.
        return InternalIdCounter(currentId ?: 1L)
    }

    private fun assertSameThread() {
        // Without a configured looper the thread check is skipped.
        looper?.let { looper ->
            val loop = Looper.myLooper()

            Asserts.assertSame(looper, loop) {
                "AppDatabaseRoom: transaction access in wrong thread"
            }
        }
    }

    private fun getDatabaseFile(): File {
        return context.getDatabasePath(openHelper.databaseName)
    }

    override val databaseSize: Long
        get() = getDatabaseFile().length()

    override val synchronousMode: String?
        get() = openHelper.readableDatabase
            .query("PRAGMA synchronous")
            .use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            }

    private class Callback(
        private val analytics: Analytics
    ) : RoomDatabase.Callback() {

        /**
         * Set by onDestructiveMigration and reported from onOpen so analytics can tell a wiped
         * database from a normal open.
         */
        private var destructed = false

        private fun countInternalIdRows(c: SupportSQLiteDatabase) =
            c.query("SELECT 0 FROM internal_id").use(Cursor::getCount)

        private fun insertDefaultRows(c: SupportSQLiteDatabase) {
            // INSERT OR IGNORE makes the seeding repeatable: existing rows with row_id 1 are kept.
            c.execSQL("INSERT OR IGNORE INTO internal_id(row_id, next_internal_id) values(1, 1);")
            c.execSQL("""
                INSERT OR IGNORE INTO revisions(row_id,
                    last_message_timestamp, last_thread_message_timestamp, max_role_version,
                    workspace_version, contacts_last_version, max_history_version
                ) values(1, 0, 0, 0, null, 0, 0);
                """)
            c.execSQL("INSERT OR IGNORE INTO unseen_view(row_id, unseen, unseen_show, threads_unseen_show) values(1, 0, 0, 0);")

            val backendConfig = BackendConfig.createDefault()
            for (namespace in backendConfig.hiddenNamespaces) {
                c.execSQL("INSERT OR IGNORE INTO hidden_namespaces VALUES($namespace);")
            }
            for (namespace in backendConfig.noPhoneNamespaces) {
                c.execSQL("INSERT OR IGNORE INTO no_phone_namespaces VALUES($namespace);")
            }
        }

        private fun insertDefaultRowsInTransaction(c: SupportSQLiteDatabase) {
            c.beginTransaction()
            try {
                insertDefaultRows(c)
                c.setTransactionSuccessful()
            } finally {
                c.endTransaction()
            }
        }

        /**
         * More than one row means the single-row tables drifted; forcing every row to row_id 1
         * with OR REPLACE collapses them into one.
         */
        private fun resetRowIds(c: SupportSQLiteDatabase) {
            c.beginTransaction()
            try {
                c.execSQL("UPDATE OR REPLACE internal_id SET row_id=1;")
                c.execSQL("UPDATE OR REPLACE revisions SET row_id=1;")
                c.execSQL("UPDATE OR REPLACE unseen_view SET row_id=1;")
                c.setTransactionSuccessful()
            } finally {
                c.endTransaction()
            }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            insertDefaultRows(db)
            analytics.reportEvent("tech_db_created", mapOf("path" to db.path))
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            destructed = true
            analytics.reportEvent("tech_db_destructed", mapOf("path" to db.path))
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            try {
                super.onOpen(db)
                val count = countInternalIdRows(db)
                analytics.reportEvent("tech_db_constants",
                    mapOf(
                        "count" to count,
                        "destructed" to destructed,
                    ))
                // internal_id is expected to hold exactly one row: none means seeding is needed,
                // more than one means duplicates to collapse.
                when (count) {
                    0 -> insertDefaultRowsInTransaction(db)
                    1 -> { } // a single row is the expected state
                    else -> resetRowIds(db)
                }
                analytics.reportEvent("tech_db_constants_updated", mapOf("count" to countInternalIdRows(db)))
            } catch (t: Throwable) {
                analytics.reportError("tech_db_open_error", t)
                // Rethrown after reporting so opening still fails for the caller.
                throw t
            }
        }
    }

}

/**
 * Synchronized so concurrent callers never get the same id; nextId returns the current value then
 * advances, e.g. starting at 5 it returns 5 and leaves 6.
 */
private class InternalIdCounter(private var counter: Long) {
    @Synchronized
    fun nextId(): Long = counter++

    @Synchronized
    fun currentId(): Long = counter
}
