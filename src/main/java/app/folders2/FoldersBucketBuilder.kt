/*
 * Assembles a FoldersBucket from the cached folder state, stamped with the stored version of the
 * "folders" bucket. Custom folders and main-folder configs are grouped by organization ID. Each
 * organization found in either group gets one OrganizationFoldersData entry. That entry holds the
 * main folder's excluded IDs and the custom folders in ascending sortOrder. Each folder's filter
 * cross-references are split back into included and excluded filter ID lists, which reverses
 * toFolderEntity.
 */
package app.folders2

import app.common.ThreadUtils
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderFilterCrossRefEntity
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

class FoldersBucketBuilder @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val appDatabase: AppDatabase
) {

    fun buildFoldersBucket(): FoldersBucket {
        // The version and cache are read synchronously, so the main thread is rejected.
        ThreadUtils.requireNotMainThread()

        val version = appDatabase.bucketVersionsDao().getVersion("folders")

        val mainFolders = cacheStorage.folderList
        val foldersWithFilters = cacheStorage.foldersMap

        val foldersByOrg = foldersWithFilters.keys.groupBy { it.organizationId }
        // If two configs share an organization, the later one wins.
        val mainFoldersByOrg = mainFolders.associateBy { it.organizationId }

        // The union means an organization with only a main config, or only custom folders, still
        // gets an entry.
        val orgs = (foldersByOrg.keys + mainFoldersByOrg.keys).toSet()

        val orgFolders = orgs.associateWith { orgId ->
            val mainFolder = mainFoldersByOrg[orgId]
            val folders = foldersByOrg[orgId]
                .orEmpty()
                .sortedWith(FolderOrderComparator())

            FoldersBucket.OrganizationFoldersData().also { orgFolderData ->
                orgFolderData.mainFolder = FoldersBucket.MainFolderConfig().also { config ->
                    config.excludedFolderIds = mainFolder
                        ?.excludedFolderIds
                        ?.toList()
                        ?: emptyList()
                }
                orgFolderData.customFolders = folders.map { folder ->
                    folder.toFolderData(foldersWithFilters[folder].orEmpty())
                }
            }
        }

        return FoldersBucket(version).also { bucket ->
            bucket.orgFolders = orgFolders
        }
    }

    private fun FolderEntity.toFolderData(
        filterRefs: List<FolderFilterCrossRefEntity>
    ): FoldersBucket.FolderData = FoldersBucket.FolderData().also { folderData ->
        folderData.id = id
        folderData.name = name
        folderData.icon = FoldersBucket.FolderIcon().also {
            it.value = folderIcon
        }
        folderData.includedChatIds = includedChatIds.toList()
        folderData.excludedChatIds = excludedChatIds.toList()
        // The inclusive flag splits the references. For example, (f1, true) and (f2, false) give
        // included [f1] and excluded [f2].
        folderData.includedFilterIds = filterRefs
            .filter { it.inclusive }
            .map { it.filterId }
        folderData.excludedFilterIds = filterRefs
            .filter { !it.inclusive }
            .map { it.filterId }
    }

    /**
     * Orders folders by ascending sortOrder, so 2, 0, 1 become 0, 1, 2. Because sortedWith is
     * stable, equal values keep their incoming order.
     */
    class FolderOrderComparator : Comparator<FolderEntity> {
        override fun compare(
            first: FolderEntity,
            second: FolderEntity
        ): Int = compareValues(first.sortOrder, second.sortOrder)
    }

}
