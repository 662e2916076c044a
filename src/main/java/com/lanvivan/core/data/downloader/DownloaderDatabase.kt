/*
 * Room database holding downloader tasks, which also serves as a TransactionRunner so callers can
 * wrap blocking or suspending work in one Room transaction.
 */
package com.lanvivan.core.data.downloader

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.withTransaction as roomTransaction
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import downloader.dao.DownloaderTaskDao
import transaction.TransactionRunner
import java.util.concurrent.Callable

abstract class DownloaderDatabase : RoomDatabase(), TransactionRunner {

    /**
     * The blocking lambda is wrapped in a Callable so runInTransaction returns its result, or
     * rethrows its exception after rolling back.
     */
    override fun <T> runTransaction(action: () -> T): T = runInTransaction(Callable { action() })

    // Fault mended: a bare withTransaction named TransactionRunner's own member, which calls back
    // here (StackOverflowError); Room's is meant.
    override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T =
        roomTransaction(action)

    abstract fun getTaskDao(): DownloaderTaskDao

    companion object {

        /**
         * Schema 1 to 2 needs no table changes, so this migration does nothing and only lets
         * existing data survive the version bump.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) =
                Unit
        }

        /**
         * Builds the database file; upgrades without a registered migration path drop and recreate
         * the tables, losing stored tasks.
         */
        fun create(context: Context): DownloaderDatabase =
            Room
                .databaseBuilder(context, DownloaderDatabase::class.java, "lanvivan_downloader.db")
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .build()
    }
}
