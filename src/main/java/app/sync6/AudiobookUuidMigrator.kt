/*
 * Adapts audiobook data to a generic init-uuid migration by supplying the resource kind, download
 * task kind and DAO-backed lookups, while the migration steps themselves run in a delegate that
 * the injected factory builds from this object. For each Migration record, the uuid references in
 * impressions and audio progress are rewritten from uuid to initUuid, and then the item row is
 * either passed to updateStatus or the uuid is inserted again. Before applyAllChanges delegates,
 * the audiobook uuid-to-initUuid pairs from the resource DAO are pushed into the in-memory
 * remapper, so that mapping is refreshed on every call.
 */
package app.sync6

import app.data.audio.AudioProgressDao
import app.impressions.ImpressionDao3
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.local.store.Audio2FilesStore
import com.lanvivan.core.data.sync.InitUuidResourceType
import quote.dao.ItemQueryDao
import quote.dao.ResourceDao
import java.io.File
import javax.inject.Inject

class AudiobookUuidMigrator @Inject constructor(
    private val booksDao: ItemQueryDao,
    private val impressionsDao: ImpressionDao3,
    private val progressDao: AudioProgressDao,
    private val bookFilesStore: Audio2FilesStore,
    private val audiobookUuidMappingDao: ResourceDao,
    private val audioContentInMemoryCache: AudiobookIdRemapper,
    private val migrationDelegateFactory: InitUuidMigration.Factory
) : ResourceMigration2, InitUuidMigrationTarget {

    override val uuidResourceType = InitUuidResourceType.Audio
    override val resource = Resource.Audiobook
    override val downloadTaskType = DownloadTaskType.Audiobooks
    override fun compareUuids(
        currentUuid: String,
        initUuid: String
    ) = booksDao.updateStatus(currentUuid, initUuid)

    /**
     * Each playlist file returned by the store becomes a one-element list under the same key,
     * matching the map shape the interface expects.
     */
    override fun getResourceUuidsMap(): Map<String, List<File>> = bookFilesStore
        .listPlaylists()
        .mapValues { listOf(it.value) }

    /**
     * Both rewrites use the same pair, from migration.uuid to migration.initUuid, and run in this
     * order without checking each other's outcome.
     */
    override fun updateUuid(migration: Migration) {
        impressionsDao.updateResourceUuid(migration.uuid, migration.initUuid)
        progressDao.updateAudiobookUuid(migration.uuid, migration.initUuid)
    }

    override fun getBooksByUuids(uuids: List<String>): List<BookCard> = booksDao.loadItemsByIds(uuids)

    override fun getUnsyncedUuids() = booksDao.loadPendingItems()

    override fun getAllUuids() = booksDao.loadAllItems()

    override fun migrateAndUpdate(migration: Migration) {
        updateUuid(migration)
        compareUuids(migration.uuid, migration.initUuid)
    }

    /**
     * Shares the reference rewrite with migrateAndUpdate and differs only in inserting the old
     * uuid instead of calling updateStatus.
     */
    override fun migrateAndDelete(migration: Migration) {
        updateUuid(migration)
        booksDao.insertItems(listOf(migration.uuid))
    }

    /**
     * Lazy, so the factory receives a fully constructed this, and a single delegate is created on
     * first use by either migrate or applyAllChanges.
     */
    private val migrationDelegate: InitUuidMigration by lazy { migrationDelegateFactory.create(this) }

    override suspend fun applyAllChanges(): Boolean {
        cacheUuidMapping()
        return migrationDelegate.applyAllChanges()
    }

    override fun migrate(): Boolean {
        return migrationDelegate.migrate()
    }

    /**
     * associate keeps the last pair for a repeated uuid, so rows (a, x) and (a, y) map a to y.
     */
    private fun cacheUuidMapping() = audioContentInMemoryCache.updateUuidMapping(
        audiobookUuidMappingDao.getByResource(Resource.Audiobook).associate { it.uuid to it.initUuid }
    )
}
