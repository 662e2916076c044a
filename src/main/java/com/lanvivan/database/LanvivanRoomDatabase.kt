/*
 * Defines the app's Room database, backed by one file. Its abstract accessors hand out the DAOs.
 * It also acts as a TransactionRunner, so callers can run blocking or suspending work inside a
 * single database transaction. The companion builds the instance from the registered migration
 * list. Any stored schema version that the list cannot carry to the current version is wiped and
 * recreated instead of migrated.
 */
package com.lanvivan.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.room.withTransaction as roomTransaction
import app.comics.ComicProgressDao
import app.comics.ComicViewingDao
import app.composite.BookDao
import app.data.audio.AudioListeningDao
import app.data.audio.AudioProgressDao
import transaction.TransactionRunner
import app.impressions.AudiobookImpressionDao
import app.impressions.BookImpressionDao
import app.impressions.ComicbookImpressionDao
import app.impressions.ImpressionDao3
import app.reading.SerialProgressDao
import app.reading.SerialReadingDao
import app.sync.reading.BookProgressDao
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.database.migration.DatabaseMigrations
import java.util.concurrent.Callable
import quote.dao.AbstractItemSource
import quote.dao.ComicCardQueries
import quote.dao.ContentDao
import quote.dao.ContentQueriesBase
import quote.dao.EntryDao
import quote.dao.InitUuidMigrationDao
import quote.dao.ItemQueryDao
import quote.dao.ListeningDao
import quote.dao.ListeningDaoBase
import quote.dao.ListeningQueryBase
import quote.dao.MigrationDao
import quote.dao.PendingDao
import quote.dao.QuoteDao
import quote.dao.ReadingDaoBase
import quote.dao.ResourceDao
import quote.dao.RxSettingsBaseDao
import quote.dao.SynthesisSettingsBaseDao
import quote.dao.SyncStateDao
import quote.dao.WatchStatusDao

/**
 * Besides the DAO accessors, the class satisfies TransactionRunner through runTransaction and
 * runSuspendTransaction, and both delegate to Room's own transaction APIs.
 */
abstract class LanvivanRoomDatabase : RoomDatabase(), TransactionRunner {
    /**
     * The subclass that Room.databaseBuilder instantiates implements each abstract accessor, and
     * every returned DAO runs its queries against this same database.
     */
    abstract fun activityDao(): ContentDao
    abstract fun audiobookDao(): AudioListeningDao
    abstract fun authorDao(): AudioProgressDao
    abstract fun bookDao(): ResourceDao
    abstract fun bookmarkDao(): ContentQueriesBase
    abstract fun chapterDao(): ItemQueryDao
    abstract fun collectionDao(): AudiobookImpressionDao
    abstract fun downloadDao(): ListeningDao
    abstract fun fileDao(): BookImpressionDao
    abstract fun genreDao(): BookProgressDao
    abstract fun highlightDao(): app.sync.reading.ReadingDao
    abstract fun libraryDao(): AbstractItemSource
    abstract fun noteDao(): quote.dao.ReadingDao
    abstract fun publisherDao(): SyncStateDao
    abstract fun seriesDao(): EntryDao

    /**
     * Wraps the action in a Callable for runInTransaction. That call begins a transaction and
     * commits it if the action returns. If the action throws, it ends the transaction without
     * committing and rethrows the exception. The action runs on the calling thread.
     */
    override fun <T> runTransaction(action: () -> T): T = runInTransaction(Callable { action() })

    abstract fun shelfDao(): ComicProgressDao
    abstract fun tagDao(): ComicViewingDao
    abstract fun userDao(): ComicCardQueries
    abstract fun progressDao(): MigrationDao
    abstract fun syncDao(): ComicbookImpressionDao
    abstract fun syncStateDao(): ImpressionDao3
    abstract fun statsDao(): ListeningDaoBase
    abstract fun trackDao(): SynthesisSettingsBaseDao
    abstract fun voiceDao(): RxSettingsBaseDao
    abstract fun widgetDao(): WatchStatusDao
    abstract fun cacheDao(): InitUuidMigrationDao
    abstract fun draftDao(): PendingDao<LibraryCardEntity>
    abstract fun eventDao(): BookDao
    abstract fun favoriteDao(): SerialReadingDao

    /**
     * Room's withTransaction keeps the suspend action in one transaction even across thread
     * switches.
     */
    // Fault mended: a bare withTransaction named TransactionRunner's own member, which calls back
    // here, so every suspending transaction ended in a StackOverflowError; Room's is meant.
    override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T = roomTransaction(action)

    abstract fun localDao(): SerialProgressDao
    abstract fun remoteDao(): QuoteDao
    abstract fun searchDao(): ListeningQueryBase
    abstract fun settingsDao(): ReadingDaoBase

    companion object {
        /**
         * Room indexes migrations by their start and end versions, not by list position, so the
         * unsorted order here does not change which path is taken. If two entries shared the same
         * start and end, the one added later would replace the earlier one.
         */
        private val migrations: List<Migration> = listOf(
            DatabaseMigrations.MIGRATION_11_12, DatabaseMigrations.MIGRATION_2_3, DatabaseMigrations.MIGRATION_3_4,
            DatabaseMigrations.MIGRATION_4_6, DatabaseMigrations.MIGRATION_6_7, DatabaseMigrations.MIGRATION_7_8,
            DatabaseMigrations.MIGRATION_8_9, DatabaseMigrations.MIGRATION_9_10, DatabaseMigrations.MIGRATION_10_11,
            DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_12_13, DatabaseMigrations.MIGRATION_13_14,
            DatabaseMigrations.MIGRATION_14_15, DatabaseMigrations.MIGRATION_15_16, DatabaseMigrations.MIGRATION_16_17,
            DatabaseMigrations.MIGRATION_17_18, DatabaseMigrations.MIGRATION_18_19, DatabaseMigrations.MIGRATION_19_20,
            DatabaseMigrations.MIGRATION_20_21, DatabaseMigrations.MIGRATION_21_22, DatabaseMigrations.MIGRATION_22_23,
            DatabaseMigrations.MIGRATION_23_24, DatabaseMigrations.MIGRATION_24_25, DatabaseMigrations.MIGRATION_25_26,
            DatabaseMigrations.MIGRATION_26_27, DatabaseMigrations.MIGRATION_27_28, DatabaseMigrations.MIGRATION_28_29,
            DatabaseMigrations.MIGRATION_29_30, DatabaseMigrations.MIGRATION_30_31, DatabaseMigrations.NO_OP_CALLBACK,
            DatabaseMigrations.MIGRATION_52_53,
        )

        /**
         * Each call returns a new instance over the file lanvivan_new.db. On open, Room looks for
         * a chain of these migrations from the stored version to the current one, for example 20
         * to 21 to 22. If no chain exists, fallbackToDestructiveMigration drops every table and
         * recreates it empty, and local data is lost.
         */
        fun build(context: Context): LanvivanRoomDatabase =
            Room.databaseBuilder(
                context,
                LanvivanRoomDatabase::class.java,
                "lanvivan_new.db"
            )
                .addMigrations(*migrationList.toTypedArray()).fallbackToDestructiveMigration()
                .build()

        /**
         * Returns the same list instance that build passes to Room, so a caller sees exactly the
         * registered migrations.
         */
        val migrationList: List<Migration>
            get() = migrations
    }
}
