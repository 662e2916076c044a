/*
 * AppDatabaseRoom is the Room implementation of AppDatabase. build sets up migrations, write-ahead
 * logging, destructive fallbacks and a Callback that seeds the single-row tables. Room's own
 * beginTransaction, setTransactionSuccessful and endTransaction are rerouted into a chain of
 * nested SqliteTransactions. That chain's callbacks count commits, notify listeners and write the
 * in-memory internal id counter back to the internal_id table after each transaction ends. Guarded
 * reads hold the read side of a read-write lock, while close takes the write side. flush sets a
 * flag that silences those callbacks before it checkpoints and closes.
 */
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
import asserts.Assertions
import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.bucket.ChatMutingsEntity
import com.yandex.messaging.core.db.bucket.HiddenPrivateChatsEntity
import com.yandex.messaging.core.db.bucket.PrivacyEntity
import com.yandex.messaging.core.db.bucket.RestrictionsEntity
import com.yandex.messaging.core.db.bucket.UserStickerPackEntity
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.chats.ChatNotificationEntity
import com.yandex.messaging.core.db.chats.ChatOrganizationCrossRef
import com.yandex.messaging.core.db.chats.ChatRoleRecord
import com.yandex.messaging.core.db.chats.ChatViewEntity
import com.yandex.messaging.core.db.chats.EditHistoryTimestampsRecord
import com.yandex.messaging.core.db.chats.ThreadMessagesViewEntity
import com.yandex.messaging.core.db.chats.ThreadViewEntity
import com.yandex.messaging.core.db.contacts.LocalContactEntity
import com.yandex.messaging.core.db.contacts.LocalContactsDao
import com.yandex.messaging.core.db.contacts.RemoteContactEntity
import com.yandex.messaging.core.db.folders.FilterChatsCrossRefEntity
import com.yandex.messaging.core.db.folders.FilterEntity
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderFilterCrossRefEntity
import com.yandex.messaging.core.db.folders.MainFolderEntity
import com.yandex.messaging.core.db.members.AdminEntity
import com.yandex.messaging.core.db.members.MemberEntity
import com.yandex.messaging.core.db.members.MemberRightsEntity
import com.yandex.messaging.core.db.messages.MessagesEntity
import com.yandex.messaging.core.db.messages.MessagesViewEntity
import com.yandex.messaging.core.db.miniapp.ChatMiniappEntity
import com.yandex.messaging.core.db.participants.ParticipantsCountEntity
import com.yandex.messaging.core.db.personal.PersonalMentionsEntity
import com.yandex.messaging.core.db.personal.PersonalOrganizationEntity
import com.yandex.messaging.core.db.personal.PersonalPreferencesEntity
import com.yandex.messaging.core.db.personal.PersonalUserInfoEntity
import com.yandex.messaging.core.db.pinned.PinnedChatsEntity
import com.yandex.messaging.core.db.pinned.PinnedMessagesEntity
import com.yandex.messaging.core.db.poll.PendingPollVoteEntity
import com.yandex.messaging.core.db.share.SharingEntity
import com.yandex.messaging.core.db.stickers.StickerEntity
import com.yandex.messaging.core.db.stickers.StickerPackEntity
import com.yandex.messaging.core.db.translations.ChatTranslationsEntity
import com.yandex.messaging.core.db.translations.MessageTranslationsEntity
import com.yandex.messaging.core.db.users.CustomUserStatusEntity
import com.yandex.messaging.core.db.users.UserContactEntity
import com.yandex.messaging.core.db.users.UserEmployeeEntity
import com.yandex.messaging.core.db.users.UserEntity
import com.yandex.messaging.core.db.userstotalk.UsersToTalkEntity
import com.yandex.messaging.core.db.versions.CacheTimelineVersionsEntity
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.sqlite.SqliteCondition
import com.yandex.messaging.sqlite.SqliteStatement
import com.yandex.messaging.sqlite.SqliteTransaction
import converters.addConverters
import converters.defaultAdapters
import cursor.CursorTransformer
import database.SqliteDatabase
import storage.StorageEntity
import storage.internalid.InternalIdDao
import listeners.ListenerSet
import migrations.getAllMigrations
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

/**
 * The messenger's database. Its tables are those its DAOs read and write, each named here by the row class the
 * tree gives it, and the chat list's view over them (chats_view); the schema itself is written in [AppDatabaseRoom_Impl], as Room generates it.
 */
@Database(
    entities = [
        ChatEntity::class,
        MessagesEntity::class,
        MessagesViewEntity::class,
        MemberEntity::class,
        AdminEntity::class,
        MemberRightsEntity::class,
        UserEntity::class,
        UsersToTalkEntity::class,
        SharingEntity::class,
        PinnedChatsEntity::class,
        PinnedMessagesEntity::class,
        ParticipantsCountEntity::class,
        PrivacyEntity::class,
        HiddenPrivateChatsEntity::class,
        UserStickerPackEntity::class,
        RestrictionsEntity::class,
        PersonalUserInfoEntity::class,
        PersonalPreferencesEntity::class,
        PersonalMentionsEntity::class,
        PersonalOrganizationEntity::class,
        RemoteContactEntity::class,
        LocalContactEntity::class,
        StickerEntity::class,
        StickerPackEntity::class,
        ChatRoleRecord::class,
        ChatNotificationEntity::class,
        CacheTimelineVersionsEntity::class,
        ChatMutingsEntity::class,
        EditHistoryTimestampsRecord::class,
        PendingPollVoteEntity::class,
        UserEmployeeEntity::class,
        ChatOrganizationCrossRef::class,
        UserContactEntity::class,
        ThreadViewEntity::class,
        ThreadMessagesViewEntity::class,
        MessageTranslationsEntity::class,
        ChatTranslationsEntity::class,
        ChatMiniappEntity::class,
        CustomUserStatusEntity::class,
        FolderEntity::class,
        FilterEntity::class,
        FolderFilterCrossRefEntity::class,
        FilterChatsCrossRefEntity::class,
        MainFolderEntity::class,
        StorageEntity::class,
    ],
    views = [ChatViewEntity::class],
    version = 92,
    exportSchema = false,
)
abstract class AppDatabaseRoom : RoomDatabase(), AppDatabase {

    companion object {
        /**
         * Builds the database, reporting the build before Room is asked to open anything.
         * allowMainThreadQueries lets Room query on the main thread.
         */
        fun build(
            context: Context,
            file: File,
            moshi: Moshi,
            analytics: AppMetricaReporter,
            cursorTransformer : CursorTransformer?,
            databaseLooper: Looper?,
        ): AppDatabaseRoom {
            analytics.reportEvent("tech_db_build", mapOf("path" to file.path))

            val database = Room.databaseBuilder(context, AppDatabaseRoom::class.java, file.path).allowMainThreadQueries()
                .addMigrations(*getAllMigrations())
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .fallbackToDestructiveMigrationOnDowngrade(true)
                .fallbackToDestructiveMigrationFrom(true, *(1..92).toList().toIntArray())
                .addCallback(Callback(analytics))
                .addConverters(moshi.defaultAdapters())
                .build() as AppDatabaseRoom
            // The wrapper and looper are set only after Room has built the instance. Until then,
            // query returns unwrapped cursors and assertSameThread checks nothing.
            database.setCursorWrapper(cursorTransformer)
            database.setLooper(databaseLooper)
            return database
        }
    }

    abstract val localContactsDao: LocalContactsDao
    abstract override val internalIdDao: InternalIdDao

    // When null, assertSameThread skips its check, so transactions may be driven from any thread.
    private var looper: Looper? = null
    fun setLooper(looper: Looper?) { this.looper = looper }

    // Volatile, so readers on other threads see the value close sets. It becomes true only after
    // super.close returns without throwing.
    @Volatile
    private var closed = false
    // Only flush sets this, and nothing here sets it back to false. While it is true, the
    // transaction callbacks skip commit counting, listener calls and the internal id write-back.
    @Volatile
    private var flushing = false

    // Internal ID logic

    private val internalIdCounterLazy = lazy { createInternalIdCounter() }

    private val listeners = ListenerSet<AppDatabase.TransactionListener>()
    // The innermost open transaction, whose parent links lead out to the outermost one. It is null
    // when no transaction is open, and openTransaction and onTransactionClosed push and pop it.
    private var transaction: SqliteTransaction? = null

    private val transactionListener = object : SqliteTransaction.TransactionCallback {
        override fun onTransactionClosed(db: SqliteTransaction?, success: Boolean, stopping: Boolean) {
            // Transactions must close innermost first. Closing one that is not the current
            // innermost trips this assertion.
            Assertions.assertSame("AppDatabaseRoom: transaction must be same", transaction, db)
            // Pops one level. When the outermost transaction closes, parent is null and no
            // transaction is open any more.
            transaction = db?.parent
            if (!flushing && success) {
                // A commit is counted, and listeners see the payloads, only when the close reports
                // success and stopping while no flush is under way.
                if (stopping) {
                    // takeSnapshot builds its condition from this counter, so the value changes on
                    // each counted commit.
                    commitCount.incrementAndGet()
                    listeners.forEach { it.onTransactionCommitted(db?.payloads) }
                }
            }
        }

        // Each finished transaction writes the counter's current value back to internal_id. The
        // assertion expects exactly one updated row, which Callback.onOpen arranges by seeding or
        // collapsing that table's rows.
        override fun onTransactionFinished(db: SqliteTransaction?) {
            Assertions.assertSame("AppDatabaseRoom: transaction must be same", transaction, db)
            if (!flushing) {
                listeners.forEach { it.onTransactionEnd() }
                // currentId does not advance the counter. For example, if ids 5 and 6 were handed
                // out, the counter holds 7 and 7 is stored, so after a reopen
                // createInternalIdCounter starts at 7 and does not reuse 5 or 6.
                val updated = internalIdDao.updateNextInternalId(internalIdCounter.currentId())
                Assertions.assertEquals(
                    "AppDatabaseRoom: $updated updated in internalIdDao, open=${isOpen} readable=${isReadable}",
                    1, updated
                )
            }
        }
    }

    private val commitCount = AtomicInteger()

    // Satisfies the interface's contactsStore with the Room-generated localContactsDao.
    override val contactsStore: LocalContactsDao
        get() = localContactsDao

    private val internalIdCounter: InternalIdCounter
        get() = internalIdCounterLazy.value

    // runIfReadable and runIfReadyToReadLocked take the read side and close takes the write side.
    // As a result, close waits until guarded blocks on other threads have finished.
    private val rwLock = ReentrantReadWriteLock()

    override val isReadable: Boolean get() = isOpen && !closed

    override val isDatabaseOpen: Boolean get() = isOpen

    private var cursorWrapper: CursorTransformer? = null
    fun setCursorWrapper(cursorWrapper: CursorTransformer?) { this.cursorWrapper = cursorWrapper }

    // Set in init, which Room calls while build runs. getDatabaseFile would fail if it were
    // reached before that.
    private lateinit var context: Context

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        context = configuration.context
    }

    // Opening a transaction while T1 is open creates T2 with parent T1, and onTransactionStart
    // fires only for T1, the outermost one. Every level wraps the same writable database.
    override fun openTransaction(): SqliteStatement {
        assertSameThread()
        val newTransaction = SqliteTransaction(SqliteDatabase(openHelper.writableDatabase), transactionListener, transaction)
        if (transaction == null) {
            listeners.forEach { it.onTransactionStart() }
        }
        transaction = newTransaction
        return newTransaction
    }

    override fun takeSnapshot(): SqliteCondition {
        return SqliteCondition.greaterThan(commitCount)
    }

    // Room's generated DAOs query through this method, so every DAO cursor passes through
    // cursorWrapper. If transform returns null, the raw cursor is used.
    override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor {
        val cursor = super.query(query, signal)
        return cursorWrapper?.transform(cursor) ?: cursor
    }

    // Transaction logic

    override fun runInTransaction(block: (AppDatabase) -> Unit) {
        // use closes the transaction even when block throws. In that case execute is never
        // reached, so the transaction closes without being marked as executed.
        openTransaction().use { transaction ->
            block(this)
            transaction.execute()
        }
    }

    // Room's generated DAO code brackets its writes with these three calls. Routing them here puts
    // those writes into the same nested chain and listener notifications as openTransaction.
    override fun beginTransaction() {
        openTransaction()
    }

    // Marks only the innermost open transaction, through execute.
    override fun setTransactionSuccessful() {
        assertSameThread()
        Assertions.assertTrue(transaction != null) { "AppDatabaseRoom: transaction is null" }
        transaction?.execute()
    }

    // Closes only the innermost transaction. Its callback then pops transaction back to the
    // parent.
    override fun endTransaction() {
        assertSameThread()
        Assertions.assertTrue(transaction != null) { "AppDatabaseRoom: transaction is null" }
        transaction?.close()
    }

    override fun addListener(listener: AppDatabase.TransactionListener) {
        listeners.addListener(listener)
    }

    override fun removeListener(listener: AppDatabase.TransactionListener) {
        listeners.removeListener(listener)
    }

    override fun runIfReadable(block: (AppDatabase) -> Any?): Any? {
        return rwLock.read { if (isReadable) block(this) else null }
    }

    override fun <T> runIfReadyToReadLocked(block: () -> T): T? {
        // The same read lock and readable check as runIfReadable, for a block that needs no database argument.
        return rwLock.read { if (isReadable) block() else null }
    }

    // Flush and close
    override fun flush() {
        // A second flush, or a flush after close, returns at once without touching the file.
        if (!isOpen || closed) return
        // The flag is set before the checkpoint and the close. That way, any transaction closing
        // during them neither notifies listeners nor writes the internal id back.
        flushing = true
        // The write-ahead log is copied back into the database file before it closes.
        openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
        close()
    }

    override fun close() {
        // Returns at once if Room has already closed, so repeated calls do nothing.
        if (isOpen.not()) return

        // read locks held by this thread are released so that the write lock can be taken
        val lock = rwLock.readLock()
        // A read lock cannot be upgraded to the write lock. So when this thread holds no write
        // lock, it gives up every read hold it has. For example, close called from inside
        // runIfReadable has one hold: it releases it, takes the write lock, closes, and then locks
        // read again.
        val holdCount = if (rwLock.writeHoldCount == 0) rwLock.readHoldCount else 0
        repeat(holdCount) { lock.unlock() }
        rwLock.writeLock().withLock {
            try {
                super.close()
                // Set only after super.close has succeeded, so a failed close leaves isReadable
                // unchanged.
                closed = true
            } finally {
                // The read holds are taken back while the write lock is still held, which the lock
                // permits. This lets the callers' own unlocks balance after the close.
                repeat(holdCount) { lock.lock() }
            }
        }
    }

    // Each read hands out one id and advances the counter. For example, a counter at 7 returns 7
    // and then holds 8.
    override val nextInternalId: Long
        get() = internalIdCounter.nextId()

    // Helpers
    private fun createInternalIdCounter(): InternalIdCounter {
        // A missing stored value trips the assertion and then falls back to 1, so ids then start
        // at 1.
        val currentId = internalIdDao.getNextInternalId()
        Assertions.assertTrue(currentId != null) {
            "AppDatabaseRoom: currentInternalId is null, open=${isOpen} readable=${isReadable}"
        }
        return InternalIdCounter(currentId ?: 1L)
    }

    // Compares the calling thread's Looper with the one passed to setLooper. Threads with no
    // Looper give null and fail the check whenever a looper is set.
    private fun assertSameThread() {
        looper?.let { looper ->
            val loop = Looper.myLooper()

            Assertions.assertSame("AppDatabaseRoom: transaction access in wrong thread", looper, loop)
        }
    }

    private fun getDatabaseFile(): File {
        return context.getDatabasePath(openHelper.databaseName)
    }

    // This is the length of the main database file only. It returns 0 when the file does not
    // exist.
    override val databaseSize: Long
        get() = getDatabaseFile().length()

    override val synchronousMode: String?
        get() = openHelper.readableDatabase
            .query("PRAGMA synchronous")
            .use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            }

    // Makes sure the internal_id, revisions and unseen_view tables each end up with one row whose
    // row_id is 1. It also seeds the namespace tables on creation and reports each step to
    // analytics.
    private class Callback(
        private val analytics: AppMetricaReporter
    ) : RoomDatabase.Callback() {

        /**
         * Room calls onDestructiveMigration before onOpen, so the onOpen report shows whether this
         * open recreated the database.
         */
        private var destructed = false

        /**
         * Returns how many rows internal_id has; every row yields one result row.
         */
        private fun countInternalIdRows(c: SupportSQLiteDatabase) =
            c.query("SELECT 0 FROM internal_id").use(Cursor::getCount)

        /**
         * INSERT OR IGNORE keeps existing rows, so running this on a database that already has its
         * defaults changes nothing. The namespace lists come from BackendConfig.default().
         */
        private fun insertDefaultRows(c: SupportSQLiteDatabase) {
            c.execSQL("INSERT OR IGNORE INTO internal_id(row_id, next_internal_id) values(1, 1);")
            c.execSQL("""
                INSERT OR IGNORE INTO revisions(row_id,
                    last_message_timestamp, last_thread_message_timestamp, max_role_version,
                    workspace_version, contacts_last_version, max_history_version
                ) values(1, 0, 0, 0, null, 0, 0);
                """)
            c.execSQL("INSERT OR IGNORE INTO unseen_view(row_id, unseen, unseen_show, threads_unseen_show) values(1, 0, 0, 0);")

            val backendConfig = BackendConfig.default()
            for (namespace in backendConfig.hiddenNamespaces) {
                c.execSQL("INSERT OR IGNORE INTO hidden_namespaces VALUES($namespace);")
            }
            for (namespace in backendConfig.noPhoneNamespaces) {
                c.execSQL("INSERT OR IGNORE INTO no_phone_namespaces VALUES($namespace);")
            }
        }

        /**
         * Wraps the seeding so that a failure part-way rolls back every default row together.
         */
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
         * Sets every row's row_id to 1, and OR REPLACE resolves a key clash by deleting the
         * clashing row instead of failing. This aims at the single row with row_id 1 that
         * onTransactionFinished's update count expects.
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

        /**
         * Runs only for a newly created database. It seeds the defaults without opening its own
         * transaction.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            insertDefaultRows(db)
            analytics.reportEvent("tech_db_created", mapOf("path" to db.path))
        }

        /**
         * The flag is reported in onOpen's event, not here.
         */
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            destructed = true
            analytics.reportEvent("tech_db_destructed", mapOf("path" to db.path))
        }

        /**
         * A count of 0 seeds the defaults, 1 is left alone, and 2 or more are collapsed by
         * resetRowIds. Any failure is reported and then rethrown, so the open still fails.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            try {
                super.onOpen(db)
                val count = countInternalIdRows(db)
                analytics.reportEvent("tech_db_constants",
                    mapOf(
                        "count" to count,
                        "destructed" to destructed,
                    ))
                when (count) {
                    0 -> insertDefaultRowsInTransaction(db)
                    1 -> { } // a single row is the expected state
                    else -> resetRowIds(db)
                }
                // Counts the rows again after the repair, so the report shows whether the table
                // now has one row.
                analytics.reportEvent("tech_db_constants_updated", mapOf("count" to countInternalIdRows(db)))
            } catch (t: Throwable) {
                analytics.reportError("tech_db_open_error", t)
                throw t
            }
        }
    }

}

/**
 * Both methods are synchronized, so concurrent nextId calls never return the same value. nextId
 * returns the value and then increments it: a counter at 7 returns 7 and leaves 8, which is what
 * currentId then reports.
 */
private class InternalIdCounter(private var counter: Long) {
    @Synchronized
    fun nextId(): Long = counter++

    @Synchronized
    fun currentId(): Long = counter
}
