/*
 * Drives a screen that creates or edits a chat folder from one nullable MutableStateFlow of
 * editable folder params. Create mode fills it at once, with an optional predefined chat. Edit
 * mode fills it only after an async fetch of the stored folder. The setters copy that value and do
 * nothing while it is null. The list items reload only when the included chat or filter sets
 * change, and are combined with the params into a UI state. submit passes the params to the create
 * or update use case, then sends a saved event.
 */
package chat.folders

import androidx.lifecycle.viewModelScope
import app.folders4.CreateFolderUseCase
import app.folders4.CustomFolder
import app.folders4.FolderByIdFetcher
import app.folders4.UpdateFolderUseCase
import viewmodel.BaseViewModel
import com.yandex.messaging.ui.settings.folder.addChat.FolderSelection
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FolderEditViewModel @Inject constructor(
    private val args: FolderAction,
    private val createFolderInCurrentOrgUseCase: CreateFolderUseCase,
    private val updateFolderUseCase: UpdateFolderUseCase,
    private val listItemsProvider: FolderItemsUseCase,
    private val getFolderByIdUseCase: FolderByIdFetcher,
) : BaseViewModel() {

    /**
     * Editable snapshot of a folder; a default instance is the empty create form, and data-class
     * equality against it or the loaded folder decides whether anything changed.
     */
    private data class FolderChangedParams(
        val name: String = "",
        val includedChatIds: Set<String> = emptySet(),
        val excludedChatIds: Set<String> = emptySet(),
        val includedFilterIds: Set<String> = emptySet(),
        val excludedFilterIds: Set<String> = emptySet()
    )

    /**
     * Baseline for change detection in edit mode; stays null in create mode or when the fetch
     * returns null.
     */
    private var currentFolder: CustomFolder? = null

    /**
     * Null until init (create) or loadFolder (edit) sets it.
     */
    private val state: MutableStateFlow<FolderChangedParams?> =
        MutableStateFlow(null)

    // Reload list items only when the chat or filter selection changes
    private val chatFilterFlow = state.filterNotNull().distinctUntilChangedBy {
        it.includedChatIds to it.includedFilterIds
    }.flatMapLatest {
        listItemsProvider.getFolderItems(
            includedChatIds = it.includedChatIds,
            includedFilterIds = it.includedFilterIds
        )
    }

    /**
     * combine emits only after chatFilterFlow has, which needs non-null state, so until then
     * subscribers see the initial value. Sharing stops 5 seconds after the last subscriber leaves.
     */
    private val uiState =
        combine(state, chatFilterFlow) { folder, listItems ->
            CreateEditFolderUiState(
                isEditMode = args is FolderAction.EditFolder,
                folderName = folder?.name.orEmpty(),
                listItems = listItems,
                showConfirmButton = folder.canSave(),
                canCloseScreen = !folder.hasChangesFromInitial()
            )
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5.seconds),
            CreateEditFolderUiState(isEditMode = args is FolderAction.EditFolder)
        )


    init {
        when (val arg = args) {
            is FolderAction.CreateFolder -> {
                // Predefined chat "a" gives {"a"}; no predefined chat gives an empty set.
                val allowedIds = (arg.predefinedChat ?: run {
                    null
                })?.let { setOf(it) } ?: { emptySet<String>() }()
                state.value = FolderChangedParams(
                    includedChatIds = allowedIds,
                )
            }
            is FolderAction.EditFolder -> loadFolder(arg.folderId, arg.organizationId)
        }
    }

    fun submit() {
        // If state is null, no use case runs but FolderSaved is still sent.
        viewModelScope.launch {
            state.value?.let { folder ->
                when (val arg = args) {
                    is FolderAction.CreateFolder -> createFolder(folder)
                    is FolderAction.EditFolder -> updateFolder(folder, arg)
                }
            }
            // Sent only after the suspending create or update call returns.
            sendEvent(FolderEvent.FolderSaved)
        }
    }

    /**
     * Names of 18 or more characters are rejected and the old name is kept: 17 characters pass, 18
     * do not.
     */
    fun setName(newName: String) {
        state.update { folder ->
            folder?.copy(name = if(newName.length < 18) newName else folder.name)
        }
    }

    /**
     * Replaces both included sets wholesale; excluded sets keep their values.
     */
    fun updateSelection(newChatIds: Set<String>, newFilterIds: Set<String>) {
        state.update { folder ->
            folder?.copy(
                includedChatIds = newChatIds,
                includedFilterIds = newFilterIds
            )
        }
    }

    fun getSelection(): FolderSelection {
        state.value?.let { folder ->
            return FolderSelection(
                filterIds = folder.includedFilterIds,
                checkedIds = folder.includedChatIds
            )
        }
        // Empty selection while state is null, e.g. before an edit-mode load finishes.
        return FolderSelection()
    }

    fun getUiState(): StateFlow<CreateEditFolderUiState> {
        return uiState
    }

    /**
     * Create mode also needs a change from the empty form. With a predefined chat the form already
     * differs, so only a non-blank name is needed. Edit mode allows saving an unchanged folder.
     */
    private fun FolderChangedParams?.canSave(): Boolean {
        return if (args is FolderAction.CreateFolder) {
            isNameNotBlank() && hasChangesFromInitial()
        } else {
            isNameNotBlank()
        }
    }

    private fun CustomFolder.toFolderParams(): FolderChangedParams {
        return FolderChangedParams(
            name = name,
            includedChatIds = includedChatIds,
            excludedChatIds = excludedChatIds,
            includedFilterIds = includedFilterIds,
            excludedFilterIds = excludedFilterIds
        )
    }

    private suspend fun updateFolder(
        folder: FolderChangedParams,
        arg: FolderAction.EditFolder
    ) {
        updateFolderUseCase(
            UpdateFolderUseCase.UpdateFolderParams(
                organizationId = arg.organizationId,
                folderId = arg.folderId,
                name = folder.name,
                includedChatIds = folder.includedChatIds,
                excludedChatIds = folder.excludedChatIds,
                includedFilterIds = folder.includedFilterIds,
                excludedFilterIds = folder.excludedFilterIds,
            )
        )
    }

    private suspend fun createFolder(
        folder: FolderChangedParams,
    ) {
        createFolderInCurrentOrgUseCase(
            CreateFolderUseCase.CreateFolderParams(
                name = folder.name,
                includedChatIds = folder.includedChatIds,
                excludedChatIds = folder.excludedChatIds,
                includedFilterIds = folder.includedFilterIds,
                excludedFilterIds = folder.excludedFilterIds
            )
        )
    }

    /**
     * Null state counts as unchanged. In edit mode a null currentFolder makes any non-null params
     * count as changed. A create form seeded with a predefined chat already counts as changed, so
     * canCloseScreen starts false.
     */
    private fun FolderChangedParams?.hasChangesFromInitial(): Boolean {
        this?.let { folderParams ->
            return if (args is FolderAction.CreateFolder) {
                folderParams != FolderChangedParams()
            } else {
                folderParams != currentFolder?.toFolderParams()
            }
        } ?: run {
            return false
        }
    }

    private fun FolderChangedParams?.isNameNotBlank(): Boolean {
        // False for null state and for empty or whitespace-only names.
        return this?.name?.isBlank() == false
    }

    /**
     * currentFolder is set before state, so the recomputed UI state compares against the loaded
     * folder and canCloseScreen is true right after load. A null result leaves state null.
     */
    private fun loadFolder(folderId: String, organizationId: Long) {
        viewModelScope.launch {
            val folder = getFolderByIdUseCase(
                FolderByIdFetcher.Params(folderId, organizationId)
            )
            folder?.let {
                currentFolder = folder
                state.value = folder.toFolderParams()
            }
        }
    }

    companion object

}
