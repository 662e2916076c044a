/*
 * Reads the stored folder filters, maps the backend config's filters to FilterEntity rows and,
 * when it decides they should be written, replaces the stored rows and passes them to the chat
 * storage in one transaction. syncFolders drives the flow: it checks an experiment flag, then
 * decides through the snapshot flag or hasFolderChanges, then calls saveFoldersInTransaction,
 * which uses the lazily created DAO.
 */
package app.folders4

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.folders.FilterChatsDao
import com.yandex.messaging.core.db.folders.FilterEntity
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import experimentconfig.ExperimentConfig
import app.imageloader.ExperimentFlags
import app.folders2.FolderMappers
import javax.inject.Inject

/**
 * Загрузка и сохранение фолдеров в БД
 */
class FoldersSyncer @Inject constructor(
    private val storage: MessengerCacheStorage,
    appDatabase: AppDatabase,
    private val experimentConfig: ExperimentConfig,
) {
    /**
     * Created on first use, so the database store is requested only once syncFolders gets past the
     * flag check.
     */
    private val foldersDao: FilterChatsDao by lazy {
        provideFoldersDao(appDatabase)
    }

    private fun hasFolderChanges(
        currentFilters: List<FilterEntity>,
        newFilters: List<FilterEntity>
    ): Boolean {
        if (currentFilters.size != newFilters.size) {
            return true
        }

        val currentByIds = currentFilters.associateBy { it.filterId }
        val newByIds = newFilters.associateBy { it.filterId }
        // Map equality ignores the order of the lists, and if several filters share a filterId
        // only the last one counts.
        return currentByIds != newByIds
    }

    /**
     * Запись фолдеров в БД, при изменении уведомляет [ChatStorage]
     */
    fun syncFolders(config: BackendConfig, isSnapshotMandatory: Boolean) {
        if (!ExperimentFlags.isFlagD0Lower(experimentConfig)) return

        val rawFilters = config.folders.filters

        val currentFilters: List<FilterEntity> = foldersDao.getAllFilters()
        val newFilters: List<FilterEntity> = FolderMappers.toChatFilters(rawFilters)

        // With a mandatory snapshot the choice rests only on whether anything is stored yet, so an
        // empty store is written even when the new list is also empty; otherwise the lists are
        // compared.
        val isNewFolders: Boolean = when {
            //initial, need write
            currentFilters.isEmpty()
                    && isSnapshotMandatory -> true

            //load snapshot no changed
            currentFilters.isNotEmpty()
                    && isSnapshotMandatory -> false

            //check changes
            else -> hasFolderChanges(
                currentFilters = currentFilters,
                newFilters = newFilters,
            )
        }
        if (!isNewFolders) return
        storage.doWithTransaction {
            // The lambda's receiver is passed as the ChatStorage, so the DAO write and
            // applyFilters run in the same transaction.
            saveFoldersInTransaction(newFilters, this)
        }
    }

    companion object {
        private fun provideFoldersDao(appDatabase: AppDatabase) = appDatabase.getFoldersStore()

        private fun FoldersSyncer.saveFoldersInTransaction(
            newFilters: List<FilterEntity>,
            chatStorage: ChatStorage
        ) {
            foldersDao.replaceFilters(newFilters)
            chatStorage.applyFilters(newFilters)
        }
    }
}
