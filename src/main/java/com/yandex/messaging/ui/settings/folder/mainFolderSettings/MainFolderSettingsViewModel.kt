/*
 * Tracks which custom folders are excluded from the main folder. It loads the saved exclusion set
 * once and combines it with the live folder list into a UI state. Toggles change only a working
 * copy, and only after the load has filled in the original. Saving sends the checked folder ids
 * and then emits a close-dialog event. The UI state stays Loading until the first load completes.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings

import androidx.lifecycle.viewModelScope
import app.chat.admins.observeUnit
import app.folders4.FoldersUseCase as GetFoldersUseCase
import app.folders4.ObserveFolderIdsUseCase as GetMainFolderExcludedFoldersUseCase
import app.folders4.ExcludedFoldersUseCase as UpdateMainFolderExcludedFoldersUseCase
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import base.BaseViewModel

internal class MainFolderSettingsViewModel @Inject constructor(
    private val getMainFolderExcludedFoldersUseCase: GetMainFolderExcludedFoldersUseCase,
    private val updateMainFolderExcludedFoldersUseCase: UpdateMainFolderExcludedFoldersUseCase,
    getFoldersUseCase: GetFoldersUseCase
) : BaseViewModel() {

    /**
     * A null original means the saved set has not loaded yet; current is the copy the user edits,
     * compared against original to decide whether saving is offered.
     */
    private data class ExcludedFoldersState(
        val original: Set<String>? = null,
        val current: Set<String> = emptySet()
    ) {
        fun hasOriginal(): Boolean = original != null
    }

    private val state = MutableStateFlow(ExcludedFoldersState())

    /**
     * Recomputed on every emission of either the folder list or the edit state. The upstream stays
     * active for five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<MainFolderSettingsUiState> = combine(
        getFoldersUseCase.observeUnit(),
        state
    ) { data, state ->
        state.toUiState(data.customFolders)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
        initialValue = MainFolderSettingsUiState.Loading
    )

    init {
        loadFolders()
    }

    private fun loadFolders() {
        viewModelScope.launch {
            // Only the first emission is taken, so later changes to the stored exclusions are not
            // picked up while this view model lives.
            val excludeFlow = getMainFolderExcludedFoldersUseCase.observeUnit().first()
            val excludedFolders = excludeFlow.folderIds

            state.value = ExcludedFoldersState(
                original = excludedFolders,
                current = excludedFolders
            )
        }
    }

    /**
     * Does nothing before loading finishes, since the load would otherwise replace the toggled set
     * with the stored one.
     */
    fun toggleFolderExclusion(folderId: String) {
        state.update { currentState ->
            if (currentState.hasOriginal()) {
                currentState.copy(
                    current = currentState.current.toMutableSet().apply {
                        if (contains(folderId)) remove(folderId) else add(folderId)
                    }
                )
            } else {
                currentState
            }
        }
    }

    fun saveExcludedFolders() {
        // Exclusions are read from the rendered content rather than from state. Only folders
        // present in the current folder list are saved, and nothing happens while Loading.
        val contentState = uiState.value as? MainFolderSettingsUiState.Content ?: return

        val excludedFolderIds = contentState.folders
            .filter { it.isExcluded }
            .map { it.id }
            .toSet()

        updateMainFolderExcludedFoldersUseCase.send(
            UpdateMainFolderExcludedFoldersUseCase.Params(excludedFolderIds)
        )

        viewModelScope.launch {
            sendEvent(MainFolderSettingsAction.CloseDialogAction.INSTANCE)
        }
    }

    private fun ExcludedFoldersState.toUiState(
        folders: List<GetFoldersUseCase.CustomFolderInfo>
    ): MainFolderSettingsUiState {
        if (!hasOriginal()) return MainFolderSettingsUiState.Loading
        val folderItems = folders
            .sortedWith(FolderSortComparator())
            .map { folder ->
                FolderItemUiState(folder.folderId, folder.name, folder.folderId in current)
            }
        // Save is shown only when the working set differs from the loaded one; toggling the same
        // folder twice restores equality and hides it again.
        val showSaveButton = original != null && original != current
        return MainFolderSettingsUiState.Content(folders = folderItems, showSaveButton)
    }

    /**
     * Compares two custom folders by their sort order.
     */
    private class FolderSortComparator : Comparator<GetFoldersUseCase.CustomFolderInfo> {
        /**
         * Sorts ascending by sortOrder; folders with equal orders keep their incoming order
         * because sortedWith is stable.
         */
        override fun compare(a: GetFoldersUseCase.CustomFolderInfo, b: GetFoldersUseCase.CustomFolderInfo): Int {
            return compareValues(a.sortOrder, b.sortOrder)
        }
    }
}
