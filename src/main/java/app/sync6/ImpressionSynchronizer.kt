/*
 * Synchronizes impressions between the local store and a remote store through the BaseMigration
 * flow, configured with the "impressions" path and a mapper for ImpressionsResult. Saved remote
 * impressions are written locally together with the audiobook, book or comicbook card parsed from
 * each one. Uuid migration checks and remote migration are passed to ImpressionInitUuidMigration.
 * onFinished pushes local state outward: it creates, deletes or updates each entity remotely, or
 * drops it locally, according to changesCount and isRemoved. Remote results are handled in
 * subscribe callbacks, and their errors are only logged.
 */
package app.sync6

import app.migration.DomainCard
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.mapper.ContentJsonParser
import com.lanvivan.core.data.mapper.toImpressionDto
import com.lanvivan.core.data.mapper.toImpressionEntity
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.results.ImpressionsResult
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote
import com.lanvivan.core.data.remote.store.RemoteParams
import javax.inject.Inject

class ImpressionSynchronizer @Inject constructor(
    private val localStore: ImpressionStoreLocal,
    private val remoteStore: ImpressionStoreRemote,
    private val audiobookLocalStore: AudiobookStore,
    private val bookLocalStore: BookStoreLocal,
    private val comicbookLocalStore: ComicbookStoreLocal,
    private val initUuidMigration: ImpressionInitUuidMigration
) : BaseMigration(
    remoteParams = RemoteParams(
        path = "impressions",
        type = ImpressionsResult::class.java,
        mapper = { it.impressionsOf() }
    )
) {
    companion object {
        private const val TAG = "ImpressionSynchronizer"

        /**
         * A null impressions list becomes an empty list, so the mapper never returns null.
         */
        private fun ImpressionsResult.impressionsOf(): List<ImpressionModel> = impressions.orEmpty()
        fun ImpressionEntity.syncNewImpression(
            remoteStore: ImpressionStoreRemote,
            localStore: ImpressionStoreLocal,
            audiobookLocalStore: AudiobookStore,
            bookLocalStore: BookStoreLocal,
            comicbookLocalStore: ComicbookStoreLocal,
        ) {
            // With RxJava, doOnSuccess runs before the subscriber, so the local entity is deleted
            // before the returned model is saved; on error the local entity is left in place and
            // the error is only logged.
            createRemoteImpression(remoteStore)
                .doOnSuccess { deleteLocalImpression(localStore) }
                .subscribe({ it.saveRemoteImpression(audiobookLocalStore, bookLocalStore, comicbookLocalStore, localStore) }, { ex ->
                    Logger.e(TAG, "add impression: throwable = $ex")
                })
        }

        private fun ImpressionEntity.deleteLocalImpression(
            localStore: ImpressionStoreLocal
        ) {
            localStore.deleteValue(this)
        }

        private fun ImpressionModel.saveRemoteImpression(
            audiobookLocalStore: AudiobookStore,
            bookLocalStore: BookStoreLocal,
            comicbookLocalStore: ComicbookStoreLocal,
            localStore: ImpressionStoreLocal
        ) {
            // If the model cannot be converted, only a warning is logged, but its content card is
            // still saved below.
            val impressionEntity = toImpressionEntity()
            if (impressionEntity != null) {
                localStore.removeOne(impressionEntity)
            } else {
                Logger.w(TAG, "impression entity == null! model: $this")
            }
            saveImpressionModel(audiobookLocalStore, bookLocalStore, comicbookLocalStore)
        }

        private fun ImpressionModel.saveImpressionModel(
            audiobookLocalStore: AudiobookStore,
            bookLocalStore: BookStoreLocal,
            comicbookLocalStore: ComicbookStoreLocal
        ) {
            // A null result from parseModel means no card is saved.
            ContentJsonParser.parseModel(resource, resourceType)?.saveResource(
                audiobookLocalStore,
                bookLocalStore,
                comicbookLocalStore
            )
        }

        private fun DomainCard.saveResource(
            audiobookLocalStore: AudiobookStore,
            bookLocalStore: BookStoreLocal,
            comicbookLocalStore: ComicbookStoreLocal
        ) {
            // Only these three entity types are persisted; any other DomainCard is ignored.
            when (this) {
                is AudiobookEntity -> audiobookLocalStore.saveBlockingSingle(this)
                is BookEntity -> bookLocalStore.saveBlockingSingle(this)
                is ComicbookEntity -> comicbookLocalStore.saveBlockingSingle(this)
                else -> Unit
            }
        }

        /**
         * resourceType picks the endpoint. An unknown type throws here, synchronously before any
         * subscribe, so the exception leaves syncNewImpression and onFinished and stops the loop
         * over the remaining entities.
         */
        private fun ImpressionEntity.createRemoteImpression(remoteStore: ImpressionStoreRemote) = when (resourceType) {
            "book" -> remoteStore.createBookImpression(resourceUuid, this.toImpressionDto())
            "audiobook" -> remoteStore.createAudiobookImpression(resourceUuid, this.toImpressionDto())
            "comicbook" -> remoteStore.createComicbookImpression(resourceUuid, this.toImpressionDto())

            else -> throw IllegalArgumentException("cannot create impression for $resourceType")
        }

    }

    // Preparation wipes every local impression.
    override suspend fun prepare() = localStore.clearAll()
    override fun needsLocalMigration(fromVersion: Int, toVersion: Int) = initUuidMigration.needsLocalMigration(fromVersion, toVersion)

    override fun mapEntities(uuids: List<String>): List<ImpressionEntity> {
        return localStore.getByUuids(uuids)
    }

    override fun migrateRemote(remote: List<SyncableModel>, localVersion: Int, remoteVersion: Int): Boolean {
        // Models that are not ImpressionModel are dropped before delegation.
        return initUuidMigration.migrateRemote(remote.filterIsInstance<ImpressionModel>(), localVersion, remoteVersion)
    }

    override fun isRemoteMigrationNeeded(localVersion: Int, remoteVersion: Int): Boolean {
        return initUuidMigration.isRemoteMigrationNeeded(localVersion, remoteVersion)
    }

    override fun onMigrated(models: List<SyncableModel>) {
        localStore.deleteByUuids(models.map { it.uuid })
    }

    override fun onRemoteSaved(saved: List<SyncableModel>) {
        val models = saved.filterIsInstance<ImpressionModel>()
        // Models that fail conversion are skipped and counted in the warning; for example, 5
        // models yielding 4 entities log "filtered 1".
        val impressionEntities = models.mapNotNull { it.toImpressionEntity() }
        if (models.size != impressionEntities.size) {
            Logger.w("logFiltered()", "filtered ${models.size - impressionEntities.size} elements of type ${ImpressionEntity::class}")
        }
        localStore.saveListBlocking(impressionEntities)
        // Cards are deduplicated by uuid, keeping the first, so a card shared by several
        // impressions is saved once.
        models.mapNotNull { ContentJsonParser.parseModel(it.resource, it.resourceType) }
                .distinctBy { it.uuid }
            .forEach {
                it.saveResource(audiobookLocalStore, bookLocalStore, comicbookLocalStore)
            }
    }

    override suspend fun onFinished() {
        localStore.getAllEntities().forEach {
            when {
                // This branch must come before the changesCount == 0L one; otherwise an impression
                // that was never synced but already removed would be created remotely instead of
                // being dropped locally.
                it.changesCount == 0L && it.isRemoved == true -> {
                    Logger.d(TAG, "delete unsynced impression that already isRemoved: $it")
                    localStore.deleteValue(it)
                }

                it.changesCount == 0L -> {
                    Logger.d(TAG, "add new impression: $it")
                    it.syncNewImpression(remoteStore, localStore, audiobookLocalStore, bookLocalStore, comicbookLocalStore)
                }

                it.isRemoved == true -> {
                    Logger.d(TAG, "delete impression: $it")
                    // On success the local row goes to removeOne as a copy with localStatus set to
                    // "updated"; on failure nothing local changes.
                    remoteStore.deleteImpression(it.uuid).subscribe({
                        localStore.removeOne(it.copy(localStatus = "updated"))
                    }, { ex ->
                        Logger.e(TAG, "delete impression: throwable = $ex")
                    })
                }

                else -> {
                    Logger.d(TAG, "update impression: $it")
                    // Inside the success callback, it refers to the model returned by the server,
                    // not the local entity; that model is converted, passed to removeOne, and its
                    // card is saved.
                    remoteStore.updateImpression(it.uuid, it.toImpressionDto()).subscribe({
                        val impressionEntity = it.toImpressionEntity()
                        if (impressionEntity != null) {
                            localStore.removeOne(impressionEntity)
                        } else {
                            Logger.w(TAG, "impression entity == null! model: $it")
                        }
                        it.saveImpressionModel(audiobookLocalStore, bookLocalStore, comicbookLocalStore)
                    }, { ex ->
                        Logger.e(TAG, "update impression: throwable = $ex")
                    })
                }
            }
        }
    }

    // The version is the current count of local impressions.
    override fun getVersion(): Long = localStore.countImpressions()
}
