/*
 * Declares the Room database for the app's local library data, with one abstract DAO accessor per
 * data area. It also acts as a TransactionRunner, so other layers can run blocking or suspending
 * work inside one database transaction. The companion builds an instance from a fixed file name
 * and registers the schema migrations for upgrading an installed database.
 */
package com.lanvivan.core.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import bookshelves.BookshelfDao
import bookshelves.BookshelfItemDao
import com.lanvivan.core.data.local.migration.DatabaseMigrations
import dao.AudioCardDao
import dao.AudioListenerDao
import dao.AudiobookCardDao
import dao.AudiobookDao
import dao.BookDao
import dao.BookTagDao
import dao.BookmarkDao
import dao.ComicbookCardDao
import dao.ComicbookCompositeDao
import dao.ComicbookDao
import dao.ContentTagDao
import dao.LibraryCardDao
import dao.ListeningDao
import dao.QuoteDao
import dao.QuoteTagDao
import dao.ReadingDao
import dao.ViewingDao
import dao.WatchStatusDao
import history.ListeningHistoryDao
import history.ReadingHistoryDao
import impressions.AudiobookImpressionDao
import impressions.BookImpressionDao
import impressions.ComicbookImpressionDao
import impressions.ImpressionDao
import series.SeriesDao
import series.SeriesEpisodeDao
import storage.SerialCompositeDao
import transaction.TransactionRunner
import viewinggroups.ViewingGroupDao
import viewinggroups.ViewingGroupMemberDao
import java.util.concurrent.Callable

abstract class LanvivanRoomDatabase : RoomDatabase(), TransactionRunner {

    /**
     * runInTransaction commits when action returns and rolls back if it throws, passing the result
     * or exception through. The Callable wrapper carries the lambda's return value back as T.
     */
    override fun <T> runTransaction(action: () -> T): T = runInTransaction(Callable { action() })

    /**
     * Room's withTransaction keeps the transaction on the coroutine context, so suspending DAO
     * calls made inside action join it instead of opening new ones.
     */
    override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T = withTransaction(action)

    /**
     * Room generates the bodies of these abstract accessors in the database subclass it builds.
     */
    abstract fun seriesEpisodeDao(): SeriesEpisodeDao
    abstract fun comicbookDao(): ComicbookDao
    abstract fun audioListenerDao(): AudioListenerDao
    abstract fun listeningDao(): ListeningDao
    abstract fun audiobookCardDao(): AudiobookCardDao
    abstract fun viewingGroupDao(): ViewingGroupDao
    abstract fun viewingGroupMemberDao(): ViewingGroupMemberDao
    abstract fun bookTagDao(): BookTagDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun audiobookImpressionDao(): AudiobookImpressionDao
    abstract fun audioCardDao(): AudioCardDao
    abstract fun bookImpressionDao(): BookImpressionDao
    abstract fun bookshelfDao(): BookshelfDao
    abstract fun bookshelfItemDao(): BookshelfItemDao
    abstract fun comicbookCardDao(): ComicbookCardDao
    abstract fun libraryCardDao(): LibraryCardDao
    abstract fun contentTagDao(): ContentTagDao
    abstract fun quoteTagDao(): QuoteTagDao
    abstract fun readingHistoryDao(): ReadingHistoryDao
    abstract fun listeningHistoryDao(): ListeningHistoryDao
    abstract fun quoteDao(): QuoteDao
    abstract fun readingDao(): ReadingDao
    abstract fun comicbookImpressionDao(): ComicbookImpressionDao
    abstract fun impressionDao(): ImpressionDao
    abstract fun viewingDao(): ViewingDao
    abstract fun watchStatusDao(): WatchStatusDao
    abstract fun audiobookDao(): AudiobookDao
    abstract fun bookDao(): BookDao
    abstract fun comicbookCompositeDao(): ComicbookCompositeDao
    abstract fun serialCompositeDao(): SerialCompositeDao
    abstract fun seriesDao(): SeriesDao


    /**
     * create builds a new database object on each call, because the companion caches no instance.
     */
    companion object {
        /**
         * Thirty-one migrations chain versions 1 through 32. migration5To6 sits last in the list,
         * but Room keys migrations by their start and end versions, so list order does not change
         * the upgrade path.
         */
        val migrations = DatabaseMigrations.run {
            listOf(
                migration1To2(), migration2To3(), migration3To4(), migration4To5(),
                migration6To7(), migration7To8(), migration8To9(), migration9To10(),
                migration10To11(), migration11To12(), migration12To13(),
                migration13To14(), migration14To15(), migration15To16(),
                migration16To17(), migration17To18(), migration18To19(), migration19To20(),
                migration20To21(), migration21To22(), migration22To23(), migration23To24(), migration24To25(), migration25To26(),
                migration26To27(), migration27To28(), migration28To29(), migration29To30(), migration30To31(), migration31To32(), migration5To6()
            )
        }

        /**
         * The file name is LANVIVAN_DATABASE_NAME plus ".db", giving "lanvivan_new.db". Renaming
         * it would open a fresh, empty database instead of the existing one.
         */
        fun create(context: Context): LanvivanRoomDatabase = Room.databaseBuilder(
            context, LanvivanRoomDatabase::class.java, "$LANVIVAN_DATABASE_NAME.db"
        )
            .addMigrations(*migrations.toTypedArray())
            .f()
            .build()
    }
}
/**
 * Private to this file, so the path is built only inside create.
 */
private const val LANVIVAN_DATABASE_NAME = "lanvivan_new"
