/*
 * Applies a server folders bucket to the local folder tables when the bucket's version is newer
 * than the stored one. applyFoldersBucket first loads the stored chat folders, grouped by
 * organization, and the main folders, keyed by organization. It then diffs both maps against the
 * bucket's per-organization data. After that it clears the current folder if that folder was
 * removed, runs the deletes, writes the replacements, reports the changes to ChatChangeTracker and
 * finally stores the new version. The diff helpers read only the bucket and the two loaded maps;
 * every change to state happens after them.
 */
package app.folders2

import app.organization.CurrentFolderHolder
import app.organization.OrganizationPrefs
import com.yandex.messaging.core.db.bucket.BucketVersionDao
import com.yandex.messaging.core.db.folders.FolderDao
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderKey
import com.yandex.messaging.core.db.folders.FolderWithFilters
import com.yandex.messaging.core.db.folders.MainFolderEntity
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.internal.storage.ChatChangeTracker
import javax.inject.Inject

class FoldersBucketUpdater @Inject constructor(
    private val bucketVersionDao: BucketVersionDao,
    private val foldersDao: FolderDao,
    private val changes: ChatChangeTracker,
    private val currentFolderStorage: CurrentFolderHolder,
    private val sdkPreferenceStore: OrganizationPrefs,
) {
    // Синхронизирует папки из бакета с папками в БД
    fun applyFoldersBucket(bucket: FoldersBucket) {
        val existingVersion = bucketVersionDao.getVersion("folders")
        // An equal version is skipped too, so the same bucket applied twice does nothing. The
        // version is written only at the very end, so if an earlier step throws, the stored
        // version stays old and the bucket can be applied again.
        if (bucket.version <= existingVersion) return

        val storedChatFolders: Map<Long, List<FolderWithFilters>> = loadChatFoldersByKey()
        val storedMainFolders: Map<Long, MainFolderEntity> = loadMainFolders()

        val orgFolders: Map<Long, FoldersBucket.OrganizationFoldersData> = bucket.orgFolders
        // These are organizations that have a stored main folder but no entry in the bucket; for
        // example, stored {1, 2} and bucket {2, 3} give {1}.
        val missingOrganizations: Set<Long> = findMissingOrgIds(orgFolders.keys, storedMainFolders)

        val mainFolders = collectMainFolderRecords(orgFolders, storedMainFolders)
        val removedChatFolders = collectChatFolderIds(orgFolders, storedChatFolders)
        val updatedFolders = computeFolderChanges(orgFolders, storedChatFolders)
        // This runs before the deletes and looks only at removed keys, so a current folder that
        // the bucket merely changes stays selected.
        clearCurrentFolderIfRemoved(removedChatFolders)
        applyFolderChanges(missingOrganizations, removedChatFolders)
        persistFolderChanges(mainFolders, updatedFolders)
        val changedChatFolders = removedChatFolders + updatedFolders.map { it.folderKey }

        // removedOrganizations also carries organizations whose main folder changed, not only
        // those missing from the bucket.
        notifyFolderChanges(
            removedOrganizations = missingOrganizations + mainFolders.map { it.organizationId },
            changedChatFolders = changedChatFolders,
        )
        bucketVersionDao.setVersion("folders", bucket.version)
    }

    // Ищет организации из БД, которых нет в бакете
    private fun findMissingOrgIds(
        bucketOrgIds: Set<Long>,
        storedMainFolders: Map<Long, MainFolderEntity>,
    ): Set<Long> = storedMainFolders.keys - bucketOrgIds

    // Собирает системные папки, которые отличаются от сохранённых
    private fun collectMainFolderRecords(
        orgFolders: Map<Long, FoldersBucket.OrganizationFoldersData>,
        storedMainFolders: Map<Long, MainFolderEntity>,
    ): HashSet<MainFolderEntity> {
        val mainFolders = orgFolders.mapNotNull { (orgId, orgFoldersData) ->
            val newMain = orgFoldersData.mainFolder.toMainFolderEntity(orgId)
            // An entry is kept only when it differs from the stored one by equals, so an
            // organization with no stored main folder (null) always yields its new main folder.
            newMain.takeIf { it != storedMainFolders[orgId] }
        }
        return HashSet(mainFolders)
    }

    // Собирает ключи сохранённых папок, которых нет в бакете, для удаления
    private fun collectChatFolderIds(
        orgFolders: Map<Long, FoldersBucket.OrganizationFoldersData>,
        storedChatFolders: Map<Long, List<FolderWithFilters>>,
    ): HashSet<FolderKey> {
        val allFolderIds = HashSet<FolderKey>()
        storedChatFolders.forEach { (orgId, folders) ->
            val newFolderIds = orgFolders[orgId]?.customFolders?.map { it.id }?.toHashSet()
            if (newFolderIds == null) {
                allFolderIds.addAll(folders.map { it.folderKey })
            } else {
                // For example, stored ids a, b, c with bucket ids a, c mark only b's key.
                allFolderIds.addAll(folders.filter { it.folder.id !in newFolderIds }.map { it.folderKey })
            }
        }
        return allFolderIds
    }

    // Сравнивает папки и возвращает только изменённые
    private fun computeFolderChanges(
        orgFolders: Map<Long, FoldersBucket.OrganizationFoldersData>,
        storedChatFolders: Map<Long, List<FolderWithFilters>>,
    ): Set<FolderWithFilters> {
        val folderEntities = mutableSetOf<FolderWithFilters>()
        orgFolders.forEach { (orgId, folders) ->
            val newFoldersByOrg = folders.customFolders ?: emptyList()
            val oldFolders = storedChatFolders[orgId] ?: emptyList()
            val oldFoldersById = oldFolders.associateBy { it.folder.id }
            // sortOrder is the folder's position in the bucket list, so a folder that only moved
            // stops being equal and is written again; for example, stored A at 0 and B at 1 with
            // bucket [B, A] rewrites both.
            val newFolders = newFoldersByOrg.mapIndexed { index: Int, bucketFolder: FoldersBucket.FolderData ->
                bucketFolder.toFolderEntity(orgId = orgId, sortOrder = index)
            }
            newFolders.forEach { newFolder ->
                if (oldFoldersById[newFolder.folder.id] != newFolder) {
                    folderEntities.add(newFolder)
                }
            }
        }
        return folderEntities
    }

    // Сбрасывает текущую папку, если она среди удалённых
    private fun clearCurrentFolderIfRemoved(removedKeys: Set<FolderKey>) {
        if (removedKeys.isEmpty()) return
        val currentFolder = currentFolderStorage.currentFolder
        val currentLegacyFolderId = currentFolder.folderId
        // With no current folder id nothing can match, so the removed keys are not scanned.
        if (currentLegacyFolderId.isNullOrBlank()) return
        // Both the folder id and the organization must match, so a removed key with the same
        // folder id under another organization does not clear the selection.
        val removedCurrentFolder = removedKeys.any { key ->
            key.folderId == currentLegacyFolderId &&
                key.organizationId == currentFolder.organizationId
        }
        if (removedCurrentFolder) {
            currentFolderStorage.clearCurrentFolder()
        }
    }

    private fun applyFolderChanges(
        missingOrganizations: Set<Long>,
        removedChatFolders: Set<FolderKey>,
    ) {
        // Each DAO call is skipped on an empty set, so a bucket with no removals issues no delete
        // calls.
        if (missingOrganizations.isNotEmpty()) {
            foldersDao.deleteFolderFilterRefs(missingOrganizations)
        }
        if (removedChatFolders.isNotEmpty()) {
            foldersDao.deleteFolderKeys(removedChatFolders)
        }
    }

    private fun persistFolderChanges(
        mainFolders: HashSet<MainFolderEntity>,
        folderEntities: Set<FolderWithFilters>,
    ) {
        if (mainFolders.isNotEmpty()) {
            // Main folders and chat folders go through two separate replaceFolders calls, main
            // folders first.
            foldersDao.replaceFolders(mainFolders)
        }
        if (folderEntities.isNotEmpty()) {
            foldersDao.replaceFolders(folderEntities)
        }
    }

    private fun notifyFolderChanges(
        removedOrganizations: Set<Long>,
        changedChatFolders: Set<FolderKey>,
    ) {
        // No change is reported when nothing was removed or changed.
        if (changedChatFolders.isNotEmpty() || removedOrganizations.isNotEmpty()) {
            changes.addFolderChanges(
                removedOrganizations = removedOrganizations,
                changedChatFolders = changedChatFolders,
            )
        }
    }

    // Загружает все папки из базы, сгруппированные по организации
    private fun loadChatFoldersByKey(): Map<Long, List<FolderWithFilters>> {
        // The DAO returns each folder with its chat id list; grouping by organizationId gives the
        // per-organization lists that the diff helpers look up by orgId.
        return foldersDao.getFolderFilterCounts()
            .toFolderEntries()
            .groupBy { it.folder.organizationId }
    }

    // Загружает все системные папки, индекс по organizationId
    private fun loadMainFolders(): Map<Long, MainFolderEntity> {
        // associateBy keeps the last entry if several share an organizationId.
        return foldersDao.getAllFolders().associateBy { it.organizationId }
    }

    // Преобразует map в list
    private fun Map<FolderEntity, List<String>>.toFolderEntries(): List<FolderWithFilters> {
        return map { (folder, chatIds) -> FolderWithFilters(folder = folder, chatIds = chatIds.toHashSet()) }
    }
}
