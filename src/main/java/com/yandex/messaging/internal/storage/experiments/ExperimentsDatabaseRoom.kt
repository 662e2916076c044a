/*
 * Room database that serves as an ExperimentStore2. Factory.create builds it at the given file
 * path with write-ahead logging and main-thread queries allowed. Schema changes in either
 * direction drop the data instead of migrating it. init keeps the context so getDatabaseSize can
 * find the database file. flush empties all tables and then closes. close shuts the connection
 * under the write lock and marks the store as flushed, so later flush calls return at once.
 */
package com.yandex.messaging.internal.storage.experiments

import app.experiments.ExperimentStore2

import android.content.Context

import androidx.room.DatabaseConfiguration
import androidx.room.Room
import androidx.room.RoomDatabase

import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class ExperimentsDatabaseRoom : RoomDatabase(), ExperimentStore2 {

    companion object Factory {

        fun create(context: Context, file: File): ExperimentsDatabaseRoom {
            return Room.databaseBuilder(context, ExperimentsDatabaseRoom::class.java, file.path)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .fallbackToDestructiveMigration(true)
                .fallbackToDestructiveMigrationOnDowngrade(true)
                .build()
        }

    }

    private lateinit var context: Context

    @Volatile
    private var flushed = false

    private val connectionLock = ReentrantReadWriteLock()

    private val databaseFile: File
        get() = context.getDatabasePath(openHelper.databaseName)

    override fun getDatabaseSize(): Long = databaseFile.length()

    /**
     * The context is set only here, so databaseFile and getDatabaseSize must not be used before
     * Room has called init.
     */
    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        context = configuration.context
    }

    override fun flush() {
        // A closed or already flushed store is left as it is, so calling flush twice does not
        // clear tables twice.
        if (!isOpen || flushed) {
            return
        }
        clearAllTables()
        close()
    }

    override fun close() {
        // Close connection under write lock
        if (isOpen) {
            val rwl = connectionLock
            // A ReentrantReadWriteLock cannot upgrade a read hold to the write lock, so a thread
            // holding read locks would block itself. It first releases its read holds and records
            // how many there were. Example: 2 read holds and no write hold gives 2 unlocks, then
            // the write lock is taken. If the thread already holds the write lock, the count is 0,
            // because taking the write lock again is reentrant.
            val rwlLockCount =
                if (rwl.writeHoldCount == 0) rwl.readHoldCount else 0 // if write lock is held by the same thread, readers aren't affected
            repeat(rwlLockCount) {
                rwl.readLock().unlock()
            }
            rwl.writeLock().run {
                lock()
                try {
                    super.close()
                    flushed = true
                } finally {
                    // The read holds are taken back while the write lock is still held, since
                    // downgrading is allowed. The caller therefore leaves with the same hold
                    // counts it came in with.
                    repeat(rwlLockCount) {
                        rwl.readLock().lock()
                    }
                    unlock()
                }
            }
        }
    }

}
