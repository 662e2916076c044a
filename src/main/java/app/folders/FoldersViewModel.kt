/*
 * Builds the tab strip's state by combining folders with their statuses, the current folder key,
 * and two local flows: one for the open menu and one for the pending deletion. Menu actions read
 * menuFolder, clear it, and then stage a deletion, emit an event, or do nothing for the main
 * folder. Deletion takes two steps: requestDeleteFolder stages a folder, then
 * confirmFolderDeletion runs the use case or cancelFolderDeletion drops it.
 */
package app.folders

import analytics.NavigationSource
import androidx.lifecycle.viewModelScope
import app.chat.admins.executeInScope
import app.folders4.CustomFolderKey
import app.folders4.CustomFolderManager
import app.folders4.DeleteFolderUseCase
import app.folders4.GetFoldersWithStatusUseCase
import app.folders4.MainFolderKey
import app.viewmodel.BaseViewModel
import chat.folders.FolderAction
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.ui.settings.folder.FoldersSettingsArguments
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FoldersViewModel @Inject constructor(
    getFoldersWithStatusUseCase: GetFoldersWithStatusUseCase,
    private val currentFolderController: CustomFolderManager,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val backendConfigBridge: BackendConfigBridge,
) : BaseViewModel() {

    companion object {
        /**
         * Upstream stays collected this long after the last subscriber leaves, so a brief gap does
         * not restart it.
         */
        private val STOP_TIMEOUT = 5.seconds
    }

    /**
     * Folder whose context menu is open; null means no menu.
     */
    private val menuFolder = MutableStateFlow<FolderTabsItem?>(null)
    /**
     * Folder awaiting delete confirmation; null means no dialog.
     */
    private val folderToDelete = MutableStateFlow<FolderTabsItem?>(null)

    val state = combine(
        getFoldersWithStatusUseCase(Unit),
        currentFolderController.observeCurrentFolderKey(),
        menuFolder,
        folderToDelete,
    ) { foldersWithStatus, currentFolderKey, menuFolder, folderToDelete ->
        val foldersList = buildList {
            // The main tab goes first and only when the loaded folders include a main folder,
            // which shifts every custom tab's index by one.
            if (foldersWithStatus.folders.mainFolder != null) {
                add(FolderTabsItem.mainFolder)
            }
            // Each status is looked up by the folder's id together with its organization.
            val cardtemp = foldersWithStatus.folders.customFolders.sortedBy { it.sortOrder }.map {
                val statusKey = CustomFolderKey(it.folderId, it.organizationId)
                val status = foldersWithStatus.getStatus(statusKey)
                FolderTabsItem(
                    id = it.folderId,
                    name = it.name,
                    unreadChatsCount = status.unreadChats,
                    hasMentions = status.hasMentions,
                    mute = status.muted,
                    organizationId = it.organizationId,
                )
            }
            addAll(cardtemp)
        }

        // A main key matches the first item counted as main. Any key that matches nothing,
        // including every key when the list is empty, falls back to 0.
        val currentFolderIndex = foldersList.indexOfFirst { item ->
            when (currentFolderKey) {
                is MainFolderKey -> item.isMainFolder
                is CustomFolderKey -> item.id == currentFolderKey.folderId
            }
        }.let { if (it == -1) 0 else it }

        // maxFoldersCount is read from config on each emission rather than observed, so a config
        // change only shows when another input emits.
        FolderTabsState(
            items = foldersList,
            currentFolderIndex = currentFolderIndex,
            selectedFolderForMenu = menuFolder,
            folderToDelete = folderToDelete,
            maxFoldersCount = backendConfigBridge.config.folders.maxFoldersPerOrg,
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT),
            FolderTabsState(),
        )

    /**
     * Clears the dialog before starting the delete so the next state hides it. A folder without an
     * organization stays staged.
     */
    fun confirmFolderDeletion() {
        val item = folderToDelete.value
            ?: return
        if (item.organizationId == null) {
            return
        }
        folderToDelete.value = null
        executeInScope(
            useCase = deleteFolderUseCase,
            scope = viewModelScope,
            params = DeleteFolderUseCase.DeleteFolderParams(
                orgId = item.organizationId,
                folderId = item.id,
            )
        )
    }

    fun requestCreateFolder() {
        menuFolder.value = null
        viewModelScope.launch {
            handleEvent(FolderTabsEvent.CreateFolderEffect(FolderAction.CreateFolderAction()))
        }
    }

    /**
     * The menu closes even for the main folder, in which case nothing is staged.
     */
    fun requestDeleteFolder() {
        menuFolder.value?.let { folderToDelete ->
            menuFolder.value = null
            if (!folderToDelete.isMainFolder) {
                this.folderToDelete.value = folderToDelete
            }
        }
    }

    fun cancelFolderDeletion() {
        folderToDelete.value = null
    }

    /**
     * An edit event is emitted only for a custom folder that has an organization; otherwise the
     * menu just closes.
     */
    fun requestFolderAction() {
        menuFolder.value?.let { folderToEdit ->
            menuFolder.value = null
            if (!folderToEdit.isMainFolder && folderToEdit.organizationId != null) {
                viewModelScope.launch {
                    handleEvent(
                        FolderTabsEvent.FolderActionEffect(
                            FolderAction.EditFolderAction(folderToEdit.id, folderToEdit.organizationId)
                        )
                    )
                }
            }
        }
    }

    /**
     * Items that are main or lack an organization reset the selection instead of setting it.
     */
    fun onFolderSelected(folderTabsItem: FolderTabsItem) {
        if (!folderTabsItem.isMainFolder && folderTabsItem.organizationId != null) {
            currentFolderController.setCurrentFolder(
                folderId = folderTabsItem.id,
                organizationId = folderTabsItem.organizationId
            )
        } else {
            currentFolderController.reset()
        }
    }

    fun showFolderMenu(item: FolderTabsItem) {
        menuFolder.value = item
    }

    fun hideFolderMenu() {
        menuFolder.value = null
    }

    /**
     * Closes the menu and emits an event that opens folder settings with Chatlist as the
     * navigation source.
     */
    fun requestMainFolderSelection() {
        menuFolder.value = null
        viewModelScope.launch {
            handleEvent(
                FolderTabsEvent.SelectMainFolderEffect(
                    FoldersSettingsArguments(
                        navigationSource = NavigationSource.Chatlist
                    )
                )
            )
        }
    }
}
