package app.database.factory

import android.content.Context
import com.lanvivan.core.data.downloader.DownloaderDatabase
import com.lanvivan.core.data.local.store.DatabasesStoreLocal
import com.lanvivan.database.LanvivanRoomDatabase
import dagger.Module
import dagger.Provides
import storage.DatabasesLocalStore
import transaction.TransactionRunner

/**
 * Opens the Room database and hands on what is built over it: its transactions, and the store that
 * clears both databases at sign-out.
 */
@Module
class DatabaseFactory {
    @Provides
    fun createDatabase(context: Context): LanvivanRoomDatabase = LanvivanRoomDatabase.build(context)

    @Provides
    fun createTransactionRunner(database: LanvivanRoomDatabase): TransactionRunner = database

    @Provides
    fun createDatabasesLocalStore(
        database: LanvivanRoomDatabase,
        downloaderDatabase: DownloaderDatabase
    ): DatabasesLocalStore = DatabasesStoreLocal(database, downloaderDatabase)
}
