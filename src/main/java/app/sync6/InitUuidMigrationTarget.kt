package app.sync6

import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.sync.InitUuidResourceType
import java.io.File

/**
 * One resource type's side of the init uuid migration: its rows, the data that refers to them
 * and its local files, as [InitUuidMigration] reads and moves them.
 */
interface InitUuidMigrationTarget {
    val uuidResourceType: InitUuidResourceType
    val resource: Resource
    val downloadTaskType: DownloadTaskType

    /** Moves the item's own row to its init uuid; the number of rows changed. */
    fun compareUuids(currentUuid: String, initUuid: String): Int

    /** The local files of each item, by the item's uuid. */
    fun getResourceUuidsMap(): Map<String, List<File>>

    /** Moves the data that refers to the item (impressions, progress, ...) to its init uuid. */
    fun updateUuid(migration: Migration)

    /** The items that share one of the given init uuids. */
    fun getBooksByUuids(uuids: List<String>): List<BookCard>

    /** The items still stored under their own uuid, each with its init uuid. */
    fun getUnsyncedUuids(): List<InitUuidItem>

    /** The init uuids that more than one item shares. */
    fun getAllUuids(): List<ConflictUuid>

    /** Moves the referring data, then the item's row, to the init uuid. */
    fun migrateAndUpdate(migration: Migration)

    /** Moves the referring data to the init uuid and deletes the item's row. */
    fun migrateAndDelete(migration: Migration)
}
