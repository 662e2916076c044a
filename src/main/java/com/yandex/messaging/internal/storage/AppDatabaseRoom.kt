/*
 * Adapts a Room database into the app's StorageDatabase with nested transactions, a persisted id
 * counter, commit listeners and a read/write lock around shutdown. beginTransaction pushes a
 * NestedTransaction whose parent is the current one. transactionListener writes the id counter
 * before a commit and restores the enclosing transaction on close. Each committed top-level
 * transaction bumps the snapshot counter and notifies listeners with its changes. runRead runs
 * blocks under the read lock while q0 takes the write lock and marks the database flushed, after
 * which runRead returns null.
 */
package com.yandex.messaging.internal.storage

import O1.g_2
import O1.j_2
import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.RoomDatabase
import androidx.room.h_2
import asserts.Assertions
import cache.CacheSettings
import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.entities.BackendConfig
import com.yandex.messaging.internal.storage.migration.Migrations
import com.yandex.messaging.sqlite.DatabaseSnapshot
import com.yandex.messaging.sqlite.NestedTransaction
import com.yandex.messaging.sqlite.Transaction
import converters.RoomMoshi
import listeners.ListenerSet
import stats.StatsProvider
import stats.StatsReporter
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock

internal abstract class AppDatabaseRoom : RoomDatabase(), StorageDatabase {
    private lateinit var context: Context
    private var transaction: NestedTransaction? = null
    /**
     * Starts from the id stored in cacheSettings, or 1 when none is stored; it is created on first
     * use, so cacheSettings must be ready by then.
     */
    private val idCounter: IdCounter by lazy {
        IdCounter((cacheSettings.readNextId() ?: 1L))
    }
    private val listeners: ListenerSet<StorageDatabase.Listener> = ListenerSet()
    private val transactionListener = object : NestedTransaction.TransactionListener {
        override fun beforeCommit(t: NestedTransaction) {
            val current = transaction
            if (!Assertions.isDisabled()) {
                Assertions.assertSame(
                    "AppDatabaseRoom: transaction must be same",
                    current, t
                )
            }
            // Stores the value nextId would return next: stored 5, two nextId calls return 5 and
            // 6, then 7 is written, so ids handed out are not reissued after a restart.
            cacheSettings.writeNextId(idCounter.currentId())
        }

        override fun onClosed(transaction: NestedTransaction, committed: Boolean, topLevel: Boolean) {
            val current = this@AppDatabaseRoom.transaction
            if (!Assertions.isDisabled()) {
                Assertions.assertSame(
                    "AppDatabaseRoom: transaction must be same",
                    current, transaction
                )
            }
            // Restores the enclosing transaction so later begin, T0 and u0 calls act on the outer
            // level again.
            this@AppDatabaseRoom.transaction = transaction.parent()
            // Only a committed outermost transaction counts as a new snapshot and reaches
            // listeners, so nested commits never publish partial changes.
            if (committed && topLevel) {
                snapshotCounter.incrementAndGet()
                val it = listeners.iterator()
                while (it.hasNext()) {
                    it.next().onTransactionCommitted(transaction.changes())
                }
            }
        }

    }

    abstract val cacheSettings: CacheSettings
    abstract val statsProvider: StatsProvider
    var looper: Looper? = null

    var cursorWrapper: CursorWrapper? = null

    /**
     * Counts committed top-level transactions; takeSnapshot builds DatabaseSnapshot objects on it.
     */
    private val snapshotCounter = AtomicInteger()
    private val rwLock = ReentrantReadWriteLock()

    /**
     * Volatile so reader threads in runRead see the flag set by q0 on another thread.
     */
    @Volatile
    private var flushed = false

    // Intentionally does nothing instead of the default behaviour.
    override fun K0(db: g_2) {
    }

    override fun H0(configuration: h_2) {
        super.H0(configuration)
        this.context = configuration.a;
    }

    override fun isAccessible(): Boolean {
        return M0() && !flushed
    }

    /**
     * When a CursorWrapper is set, queries return its wrapped cursor, falling back to the raw
     * cursor if wrap returns null.
     */
    override fun P0(query: j_2, signal: CancellationSignal?): Cursor {
        val cursor = super.P0(query, signal);
        var wrap: Cursor? = cursor
        val cursorWrapper = cursorWrapper
        if (cursorWrapper != null) {
            wrap = cursorWrapper.wrap(cursor)
        }
        return wrap ?: cursor
    }

    /**
     * Holding the read lock keeps q0 from closing the database while block runs; once flushed or
     * not accessible, block is skipped and null is returned.
     */
    override fun <T> runRead(block: (AppDatabaseRoom) -> T): T? {
        val lock = rwLock.readLock()
        lock.lock()
        try {
            return if (isAccessible()) {
                block(this)
            } else {
                null
            }
        } finally {
            lock.unlock()
        }
    }


    override fun beginTransaction(): Transaction {
        // Asserts the caller's looper when a looper is set; the new transaction nests under
        // whatever transaction is current.
        checkThread()
        val nestedTransaction =
            NestedTransaction(z0().writableDatabase, transactionListener, transaction)
        transaction = nestedTransaction
        return nestedTransaction
    }

    override fun T0() {
        checkThread()
        // Calling this with no open transaction fails an assertion, or is ignored when assertions
        // are disabled.
        if (!Assertions.isDisabled() && transaction == null) {
            Assertions.fail("AppDatabaseRoom: transaction is null")
        }
        transaction?.markSuccessful()
    }

    override fun runInTransaction(block: (AppDatabaseRoom) -> Unit) {
        // markSuccessful is reached only if block returns normally, so an exception closes the
        // transaction without marking it successful.
        beginTransaction().use {
            block(this)
            it.markSuccessful()
        }
    }

    override val databaseSize: Long
        get() = databaseFile.length()

    private val databaseFile: File
        get() = context.getDatabasePath(z0().getDatabaseName())

    override fun flush() {
        // Does nothing once flushed; otherwise q0 is what sets the flushed flag.
        if (M0() && !flushed) {
            p0()
            this.q0()
        }
    }

    override fun nextId(): Long {
        return idCounter.nextId()
    }

    override fun getStats(): StatsReporter {
        return statsProvider;
    }

    override fun addListener(listener: StorageDatabase.Listener) {
        listeners.add(listener)
    }

    override fun o0() {
        beginTransaction()
    }

    override fun q0() {
        if (M0()) {
            val lock = rwLock.readLock()
            // A thread already holding the write lock can take it again, so its read holds are
            // left alone.
            val i = rwLock.writeHoldCount
            // Read locks held by this thread must be released before the write lock can be taken.
            val holdCount = if (i == 0) rwLock.readHoldCount else 0

            // ReentrantReadWriteLock cannot upgrade read to write, so keeping read holds here
            // would block writeLock forever; e.g. two read holds are released, then retaken below.
            for (i in 0 until holdCount) {
                lock.unlock()
            }
            val writeLock = rwLock.writeLock()
            writeLock.lock()
            try {
                super.q0()
                flushed = true
            } finally {
                // Read holds are retaken before the write lock is dropped, a downgrade, so no
                // other writer can get in between.
                for (i in 0 until holdCount) {
                    lock.lock()
                }
                writeLock.unlock()
            }
        }
    }

    override fun takeSnapshot(): DatabaseSnapshot {
        return DatabaseSnapshot.on(snapshotCounter);
    }

    /**
     * Closes the current transaction level; transactionListener then moves back to its parent.
     */
    override fun u0() {
        checkThread()
        if (!Assertions.isDisabled() && transaction == null) {
            Assertions.fail("AppDatabaseRoom: transaction is null")
        }
        transaction?.close()
    }

    private fun checkThread() {

        // With no looper set, transaction calls are allowed from any thread.
        val looper = looper
        if (looper != null) {
            val currentLooper = Looper.myLooper()
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals(
                    "AppDatabaseRoom: transaction access in wrong thread",
                    looper,
                    currentLooper
                )
            }
        }
    }


    companion object {
        fun create(
            context: Context,
            file: File,
            moshi: Moshi,
            cursorWrapper: CursorWrapper?,
            looper: Looper?
        ): AppDatabaseRoom {
            // Builds with the migrations from Migrations.all(), write-ahead logging,
            // AppDatabaseCallback and a Moshi-backed converter; the cursor wrapper and looper are
            // set only after the instance is built.
            return RoomMoshi.addConverter(
                androidx.room.v_2.a(context, AppDatabaseRoom::class.java, file.path)
                    .d()
                    .b(*Migrations.all())
                    .j(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                    .h()
                    .g(*(1..51).toList().toIntArray())
                    .a(AppDatabaseCallback()),
                RoomMoshi.createConverter(moshi)
            )
                .e()
                .apply {
                    this.cursorWrapper = cursorWrapper
                    this.looper = looper
                }
        }
    }

    /**
     * Synchronized so concurrent nextId calls never return the same id; nextId returns the current
     * value and then increments it.
     */
    private class IdCounter(private var counter: Long) {
        @Synchronized
        fun nextId() = counter++

        @Synchronized
        fun currentId() = counter
    }

    private class AppDatabaseCallback: RoomDatabase.b_2() {
        /**
         * Set by b and consumed by c, so the default rows are inserted at most once per b call.
         */
        private var pendingDefaults = false

        /**
         * Seeds one row each into internal_id, revisions and unseen_view, then one row per
         * namespace listed in the default BackendConfig.
         */
        private fun insertDefaultRows(db: g_2) {
            db.u("INSERT INTO internal_id(next_internal_id) values(1);")
            db.u(
                """
                INSERT INTO revisions(
                    bootstrap_last_version, last_message_timestamp, last_thread_message_timestamp, max_role_version,
                    workspace_version
                ) values(0, 0, 0, 0, null);
                """
            )
            db.u("INSERT INTO unseen_view(unseen, unseen_show, threads_unseen_show, threads_mention_show) values(0, 0, 0, 0);")
            val config: BackendConfig = BackendConfig.defaultConfig()
            for (hiddenNamespace in config.hiddenNamespaces) {
                // Namespaces are converted to Int and concatenated into the SQL text, so only
                // numeric values reach the statement.
                db.u("INSERT INTO hidden_namespaces VALUES(" + hiddenNamespace.toInt() + ");")
            }
            for (hiddenNamespace in config.noPhoneNamespaces) {
                db.u("INSERT INTO no_phone_namespaces VALUES(" + hiddenNamespace.toInt() + ");")
            }
        }

        override fun a(db: g_2) {
            // The default rows are inserted right away here, in the same call.
            super.a(db)
            insertDefaultRows(db)
        }

        override fun b(db: g_2) {
            super.b(db)
            // Insertion is postponed until c runs rather than done here.
            pendingDefaults = true
        }

        override fun c(db: g_2) {
            super.c(db)
            if (pendingDefaults) {
                insertDefaultRows(db)
                pendingDefaults = false
            }
        }
    }
}
