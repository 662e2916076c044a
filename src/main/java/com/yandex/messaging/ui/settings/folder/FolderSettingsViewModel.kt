/*
 * Holds the folder settings screen state: on creation it subscribes to folder data and turns each
 * emission into one list, with the main folder first and then the custom folders ascending by
 * sortOrder, published through stateFlow. Edit mode is turned off whenever no custom folder
 * remains, both on fresh data and after a successful delete. Dialog and navigation requests leave
 * as one-off events through BaseViewModel rather than through the state.
 */
package com.yandex.messaging.ui.settings.folder

import viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.chat.admins.observeUnit
import app.folders4.DeleteFolderUseCase
import app.folders4.FoldersUseCase
import app.folders4.ReorderFoldersUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2

/**
 * ViewModel for the folder settings screen.
 */
internal class FoldersSettingsViewModel @Inject constructor(
    getFoldersUseCase: FoldersUseCase,
    private val reorderFoldersUseCase: ReorderFoldersUseCase,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val backendConfigBridge: BackendConfigBridge
) : BaseViewModel() {

    /**
     * Every change goes through update, an atomic compare-and-set, so the collector and the
     * launched coroutines cannot overwrite each other's writes.
     */
    private val mutableState = MutableStateFlow(FoldersEditorUiState())

    // Immutable StateFlow for the UI layer to consume
    val stateFlow: StateFlow<FoldersEditorUiState> = mutableState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it ends when the ViewModel is cleared, and each
        // emission replaces the whole item list.
        getFoldersUseCase.observeUnit()
            .onEach { folderData ->
                val mainFolderItem = folderData.mainFolder?.let { model ->
                    listOf(FoldersItemEditorUiState.createMainFolder(model.organizationId))
                } ?: emptyList()
                // Sorting is ascending by sortOrder, e.g. orders 3, 1, 2 become 1, 2, 3, and
                // sortedWith is stable, so equal orders keep their incoming order.
                val customFolderItems = folderData.customFolders
                    .sortedWith(FolderPositionComparator())
                    .map { folder ->
                        FoldersItemEditorUiState(
                            id = folder.folderId,
                            organizationId = folder.organizationId,
                            title = folder.name,
                            sortOrder = folder.sortOrder,
                            isFixed = false
                        )
                    }

                mutableState.update { current ->
                    val newItems = mainFolderItem + customFolderItems
                    // When only the main folder is left, edit mode is switched off so the screen
                    // cannot stay in a mode with nothing to edit.
                    val hasCustomFolders = newItems.any { !it.isMainFolder }
                    // The limit is read again on each emission, so a config change shows up with
                    // the next folder update.
                    val maxLimit = backendConfigBridge.getConfig().folders.maxFoldersPerOrg

                    current.copy(
                        items = newItems,
                        isEditMode = if (hasCustomFolders) current.isEditMode else false,
                        maxLimitFolderCount = maxLimit
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only emits the create-folder dialog event; state is not touched.
     */
    fun onSyncRequested() {
        viewModelScope.launch {
            sendAction(FoldersSettingsEvent.OpenCreateFolderDialog)
        }
    }

    /**
     * Only emits a back-navigation event; nothing is reloaded here.
     */
    fun refresh() {
        sendEvent(FoldersSettingsEvent.NavigateBack)
    }

    fun deleteFolder(folderId: String) {
        val currentState = stateFlow.value
        if (!currentState.isEditMode) return // Only allow deletion in edit mode

        // If the id is not in the current list, the call ends without a request.
        val folderToDelete = currentState.items.orEmpty()
            .find { it.id == folderId } ?: return

        viewModelScope.launch {
            val result = deleteFolderUseCase(
                DeleteFolderUseCase.DeleteFolderParams(
                    organizationId = folderToDelete.organizationId,
                    folderId = folderId
                )
            )
            // On failure, state stays as it was.
            when(result) {
                is Result2.Failure -> { /* пока не обрабатываем */ }
                is Result2.Success -> {
                    // Remove from local state after successful deletion
                    mutableState.update { current ->
                        val updatedItems = current.items.orEmpty().filter {
                            // The item is removed locally right after success instead of waiting
                            // for the observed flow; a later emission replaces the list anyway.
                            it.id != folderId
                        }
                        val hasRemainingCustomFolders = updatedItems.any { !it.isMainFolder }

                        current.copy(
                            items = updatedItems,
                            isEditMode = if (hasRemainingCustomFolders) current.isEditMode else false
                        )
                    }
                }
            }
        }
    }

    /**
     * No-op while the state reports no custom folders; otherwise flips the flag.
     */
    fun toggleEditMode() {
        mutableState.update { current ->
            if (!current.hasCustomFolders) {
                // Cannot enter edit mode without custom folders
                current
            } else {
                current.copy(isEditMode = !current.isEditMode)
            }
        }
    }

    /**
     * Only emits the edit dialog event for this folder; the order itself is sent by
     * reorderFolders.
     */
    fun changeFolderOrder(folderId: String, organizationId: Long) {
        viewModelScope.launch {
            sendAction(FoldersSettingsEvent.OpenEditFolderDialog(folderId, organizationId))
        }
    }

    fun startEditing() {
        // This flag and the one in stopEditing are separate from isEditMode.
        mutableState.update { it.copy(showMainFolderModal = true) }
    }

    fun stopEditing() {
        mutableState.update { it.copy(showMainFolderModal = false) }
    }

    fun reorderFolders(folderIds: List<String>) {
        // The organization is taken from the first folder that is not the main one
        viewModelScope.launch {
            val currentState = stateFlow.value
            // If every item is the main folder or the list is empty, the coroutine returns and no
            // request is made.
            val organizationId = currentState.items.orEmpty().firstOrNull {
                it.id != "MAIN_FOLDER"
            }?.organizationId ?: return@launch
            // The main folder is dropped from the order sent, e.g. ["MAIN_FOLDER", "a", "b"]
            // becomes ["a", "b"].
            val filteredIds = folderIds.filter { id -> id != "MAIN_FOLDER" }

            reorderFoldersUseCase(
                params = ReorderFoldersUseCase.ReorderFoldersParams(organizationId, filteredIds)
            )
        }
    }
}

/**
 * Orders custom folders ascending by sortOrder; it is used in the init block before they are
 * mapped to UI items.
 */
class FolderPositionComparator : Comparator<FoldersUseCase.CustomFolderInfo> {
    override fun compare(
        o1: FoldersUseCase.CustomFolderInfo,
        o2: FoldersUseCase.CustomFolderInfo
    ): Int = o1.sortOrder compareTo o2.sortOrder
}
