/*
 * Keeps each organization's folder setup in sync between the server and the local cache, and gives
 * observers flows that read from that cache. Every edit first builds the current bucket with
 * foldersBucketBuilder. A lambda then changes one organization's entry in place, and the whole
 * bucket is sent through syncFolders. On success the bucket returned by the server is written to
 * storage. Each observer flow emits a first snapshot, then reloads on matching cacheObserver
 * notifications, on the io dispatcher.
 */
package app.folders2

import app.experiments.ExperimentConfig
import app.factories.CoroutineDispatchers
import app.folders4.CustomFolder
import app.folders4.FenlaViaData
import app.folders4.FolderError
import app.imageloader.ExperimentFlags
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderKey
import com.yandex.messaging.core.db.folders.MainFolderEntity
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.syncFolders
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import result.ApiError
import result.Result2
import javax.inject.Inject

class FoldersRepository @Inject constructor(
    private val messengerCacheStorage: MessengerCacheStorage,
    private val experimentConfig: ExperimentConfig,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val appDatabase: AppDatabase,
    private val userScopeBridge: UserComponentScheduler,
    private val foldersBucketBuilder: FoldersBucketBuilder,
) {

    /**
     * Holds an organization's main folder, which may be null, together with its custom folders,
     * both read concurrently by loadCustomFolders.
     */
    data class FoldersData(val mainFolderEntity: MainFolderEntity?, val customFoldersEntities: List<FolderEntity>)

    /**
     * The lambda edits the organization's data object in place, and the copied map is put back
     * into the bucket before syncing. If the bucket has no entry for the organization, nothing is
     * sent and LocalError is returned, so these edits cannot create a new organization entry.
     */
    private suspend fun updateOrganizationData(organizationId: Long,  update: (FoldersBucket.OrganizationFoldersData) -> Unit): Result2<Unit, FolderError> {
        val foldersBucket = foldersBucketBuilder.buildFoldersBucket()
        val organizationData = foldersBucket.orgFolders?.toMutableMap() ?: LinkedHashMap()
        val localFolderData = organizationData[organizationId]
        if (localFolderData != null) {
            update(localFolderData)
            organizationData[organizationId] = localFolderData
            foldersBucket.orgFolders = organizationData

            return syncBucket(foldersBucket)
        }

        return Result2.Failure(FolderError.LocalError)
    }

    private fun applyCustomFolderOrder(
        order: List<String>,
        organizationData: FoldersBucket.OrganizationFoldersData
    ) {
        // The order list alone decides the result: unknown ids are skipped and folders not listed
        // are dropped. Example: folders [a, b, c] with order [c, x, a] become [c, a].
        val sorted = (organizationData.customFolders ?: emptyList())
            .associateBy { it.id }
            .let { map -> order.mapNotNull { map[it] } }
        organizationData.customFolders = sorted
    }

    private suspend fun syncBucket(foldersBucket: FoldersBucket): Result2<Unit, FolderError> {
        // The !! throws if runWithUserComponent yields null, so this needs an active user
        // component.
        val apiClient = userScopeBridge.runWithUserComponent { it.messagingApi }!!

        return when (val response = apiClient.syncFolders<Result2<BucketsData, ApiError>>(foldersBucket)) {
            is Result2.Success -> {
                // A successful response that carries no FoldersBucket still returns Success, but
                // nothing is written locally.
                response.value.getBucket(FoldersBucket::class.java)?.let { writeBucketTo(it) }

                Result2.Success(Unit)
            }
            is Result2.Failure -> Result2.Failure(FolderError.ApiError)
        }
    }

    private fun replaceFolderData(
        folder: CustomFolder,
        organizationData: FoldersBucket.OrganizationFoldersData
    ) {
        val folderData = folder.toFolderData()
        // The replaced folder keeps its position. If no folder has a matching id, the list stays
        // the same, but the bucket is still synced.
        val result = (organizationData.customFolders ?: emptyList()).map { existing ->
            if (existing.id == folder.folderId) folderData else existing
        }
        organizationData.customFolders = result
    }

    private fun applyExcludedFolderIds(
        excludedIds: Set<String>,
        organizationData: FoldersBucket.OrganizationFoldersData
    ) {
        // When mainFolder is null, nothing is set; the list follows the set's iteration order.
        organizationData.mainFolder?.excludedFolderIds = excludedIds.toList()
    }

    /**
     * Writes straight to the cache without contacting the server.
     */
    fun saveBucket(foldersBucket: FoldersBucket) {
        writeBucketTo(foldersBucket)
    }

    suspend fun setExcludedFolderIds(organizationId: Long, excludedIds: Set<String>) =
        updateOrganizationData(organizationId) { applyExcludedFolderIds(excludedIds, it) }

    suspend fun addFolder(folder: CustomFolder) =
        updateOrganizationData(folder.organizationId) { insertFolderData(folder, it) }

    suspend fun removeFolder(organizationId: Long, folderId: String) =
        updateOrganizationData(organizationId) { removeFolderData(folderId, it) }

    fun observeFolder(folderId: String, organizationId: Long): Flow<FenlaViaData?> {
        return flow {
            // The first emission happens even when the folder is missing, in which case it is
            // null.
            emit(loadFoldersData(folderId, organizationId))

            val folderKey = FolderKey(folderId, organizationId)
            emitAll(
                cacheObserver.observeFolderChanges().filter {
                    // Only the folder id is matched, not the organization, so the same id changing
                    // in another organization also triggers a reload. mapLatest cancels a load
                    // that is still running when a newer change arrives.
                    it.customFoldersIds.contains(folderKey.folderId)
                }.mapLatest {
                    loadFoldersData(folderId, organizationId)
                }
            )
        }.flowOn(dispatchers.io())
    }

    fun writeBucketTo(foldersBucket: FoldersBucket, chatStorage: ChatStorage? = null) {
        if (!ExperimentFlags.isFoldersEnabled(experimentConfig)) return
        // With a ChatStorage given, folders are applied to it directly, and no transaction is
        // opened on messengerCacheStorage.
        if (chatStorage != null) {
            chatStorage.applyFolders(foldersBucket)
            return
        }
        messengerCacheStorage.doWithTransaction {
            applyFolders(foldersBucket)
        }
    }

    private fun removeFolderData(
        folderId: String,
        organizationData: FoldersBucket.OrganizationFoldersData
    ) {
        organizationData.customFolders = (organizationData.customFolders ?: emptyList()).filterNot {
            it.id == folderId
        }
        // Also removes the id from the main folder's exclusions, so that list does not keep an id
        // whose folder was deleted.
        organizationData.mainFolder?.excludedFolderIds = (organizationData.mainFolder?.excludedFolderIds ?: emptyList()).filterNot {
            it == folderId
        }
    }

    private fun insertFolderData(
        folder: CustomFolder,
        organizationData: FoldersBucket.OrganizationFoldersData
    ) {
        val folderData = folder.toFolderData()
        organizationData.customFolders = (organizationData.customFolders ?: emptyList()).toMutableList().apply {
            // sortOrder is clamped to 0..size. With 3 folders, sortOrder 7 inserts at index 3
            // (appended) and -1 inserts at index 0.
            add(folder.sortOrder.coerceIn(0, size), folderData)
        }
    }

    suspend fun updateFolder(customFolder: CustomFolder) = updateOrganizationData(customFolder.organizationId) { replaceFolderData(customFolder, it) }

    suspend fun reorderCustomFolders(organizationId: Long, order: List<String>) = updateOrganizationData(organizationId) { applyCustomFolderOrder(order, it) }

    /**
     * The three reads run concurrently. When there is no folder entry the result is null, but
     * coroutineScope still waits for both findChats calls to finish. The two calls differ only in
     * their boolean argument and fill chatIds and directChatIds respectively.
     */
    private suspend fun loadFoldersData(folderId: String, organizationId: Long): FenlaViaData? = coroutineScope {
        val folderEntry = async { messengerCacheStorage.getFolderEntry(folderId, organizationId) }
        val chatIds = async { appDatabase.foldersDao().findChats(folderId, organizationId, true) }
        val directChatIds = async { appDatabase.foldersDao().findChats(folderId, organizationId, false) }

        val folderData = folderEntry.await() ?: return@coroutineScope null

        FenlaViaData(folderId, organizationId,
            folderData.includedChatIds,
            folderData.excludedChatIds,
            chatIds.await().toHashSet(), directChatIds.await().toHashSet()
        )
    }

    private suspend fun loadCustomFolders(organizationId: Long): FoldersData = coroutineScope {
        val mainEntity = async { messengerCacheStorage.getFolderInfo(organizationId) }
        val customEntities = async { messengerCacheStorage.getCustomFolders(organizationId) }

        FoldersData(mainEntity.await(), customEntities.await())
    }

    fun observeCustomFolders(organizationId: Long): Flow<FoldersData> {
        return flow {
            // When the cache has no folders, the first value only arrives after a matching change
            // notification.
            if (messengerCacheStorage.hasFolders()) {
                emit(loadCustomFolders(organizationId))
            }

            // Reload when the organization itself or any of its folders changed.
            emitAll(
                cacheObserver.observeFolderChanges().filter { changes ->
                    changes.mainFolderOrgIds.contains(organizationId.toString()) ||
                        changes.customFoldersIds.isNotEmpty()
                }.mapLatest {
                    // mapLatest drops a reload that is still running when a newer notification
                    // comes in.
                    loadCustomFolders(organizationId)
                }.flowOn(dispatchers.io())
            )
        }.flowOn(dispatchers.io())
    }

    fun observeMainFolder(organizationId: Long): Flow<MainFolderEntity?> {
        return flow {
            // Emitted unconditionally, even when null, so collectors always get a first value.
            val mainFolderEntity = messengerCacheStorage.getFolderInfo(organizationId)
            emit(mainFolderEntity)

            emitAll(
                cacheObserver.observeFolderChanges().filter {
                    it.mainFolderOrgIds.contains(organizationId.toString())
                }.mapLatest {
                    messengerCacheStorage.getFolderInfo(organizationId)
                }
            )
        }.flowOn(dispatchers.io())
    }
}
