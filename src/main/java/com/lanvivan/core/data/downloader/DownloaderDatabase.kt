package com.lanvivan.core.data.downloader

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import C2.c_2
import db.migration.b_2
import downloader.dao.DownloaderTaskDao
import transaction.TransactionRunner
import java.util.concurrent.Callable

abstract class DownloaderDatabase : RoomDatabase(), TransactionRunner {

    /**
     * Wraps the lambda in a Callable so Room's blocking transaction runs it and returns its
     * result.
     */
    override fun runInTransaction(action: () -> Any?) = runInTransaction(Callable { action() })

    override suspend fun runInTransactionSuspend(action: suspend () -> Any?) =
        withTransaction(action)

    abstract fun getTaskDao(): DownloaderTaskDao

    companion object {

        /**
         * Moving from schema version 1 to 2 runs no statements; the migration only lets Room open
         * an old database without failing.
         */
        private val MIGRATION_1_2 = object : b_2(1, 2) {
            override fun b(database: c_2) =
                Unit
        }

        /**
         * Every call builds a new database instance on the same file.
         */
        fun create(context: Context): DownloaderDatabase =
            Room
                .databaseBuilder(context, DownloaderDatabase::class.java, "lanvivan_downloader.db")
                .b(MIGRATION_1_2)
                .f()
                .e()
    }
}
