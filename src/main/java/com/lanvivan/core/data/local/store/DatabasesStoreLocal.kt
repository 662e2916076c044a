/*
 * Clears all tables of both app databases inside one Completable, reached through clear() or
 * clearAllTables().
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.downloader.DownloaderDatabase
import com.lanvivan.database.LanvivanRoomDatabase
import io.reactivex.Completable
import storage.DatabasesLocalStore

/**
 * A Store owning all app internal databases like `Lanvivan` and `Downloader`.
 */
class DatabasesStoreLocal constructor(
        private val lanvivanRoomDatabase: LanvivanRoomDatabase,
        private val downloaderDatabase: DownloaderDatabase
) : DatabasesLocalStore {

    override fun clear(): Completable = clearAllTables()

    fun clearAllTables(): Completable {
        // Work starts only on subscribe; a throw from the first clear skips the second and reaches
        // onError.
        return Completable.fromAction {
            lanvivanRoomDatabase.clearAllTables()
            downloaderDatabase.clearAllTables()
        }
    }
}
