/*
 * Empties every table of both Room databases as one deferred Completable action.
 */
package app.cache

import com.lanvivan.core.data.downloader.DownloaderDatabase
import com.lanvivan.database.LanvivanRoomDatabase
import io.reactivex.Completable
import storage.DatabasesLocalStore

class CacheClearer(
    private val lanvivanRoomDatabase: LanvivanRoomDatabase,
    private val downloaderDatabase: DownloaderDatabase,
) : DatabasesLocalStore {
    override fun clear(): Completable {
        // fromAction runs nothing until subscription, and Room rejects clearAllTables on the main
        // thread, so subscribe on a background scheduler.
        return Completable.fromAction(::clearDatabases)
    }

    private fun clearDatabases() {
        lanvivanRoomDatabase.clearAllTables()
        downloaderDatabase.clearAllTables()
    }
}
