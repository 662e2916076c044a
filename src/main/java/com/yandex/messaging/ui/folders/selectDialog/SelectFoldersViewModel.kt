/*
 * Drives a dialog in which the user adds one chat to a custom folder or removes it from one. The
 * folder list is expanded into one membership flow per folder, and these are combined into a
 * sorted SelectFolderUiState that is held as a StateFlow. The chat's title is collected eagerly so
 * that toasts can name the chat. Selecting a folder reads the current state snapshot, then removes
 * or adds the chat, reports the outcome through actions and dismisses the dialog.
 */
package com.yandex.messaging.ui.folders.selectDialog

import chat.folders.FolderAction
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatUpdatesUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import app.folders4.AddChatToFolderUseCase
import app.folders4.AddChatToFolderUseCase.AddChatToFolderParams
import app.folders4.FolderError
import app.folders4.FoldersUseCase
import app.folders4.FoldersUseCase.CustomFolderInfo
import app.folders4.ObserveFolderChatsUseCase
import app.folders4.RemoveChatFromFolderUseCase
import app.folders4.RemoveChatFromFolderUseCase.RemoveChatFromFolderIncludedParams
import kotlin.time.Duration.Companion.seconds
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import result.Result2
import com.lanvivan.core.ui.utils.UiText

internal class SelectFoldersViewModel @Inject constructor(
    val args: SelectFolderArgs,
    getFoldersUseCase: FoldersUseCase,
    private val getChatIdsByFolderIdUseCase: ObserveFolderChatsUseCase,
    private val addChatToFolderUseCase: AddChatToFolderUseCase,
    private val removeChatFromFolderIncludedUseCase: RemoveChatFromFolderUseCase,
    private val getChatNameUseCase: ChatUpdatesUseCase,
    private val backendConfigBridge: BackendConfigBridge,
) : BaseViewModel() {

    /**
     * transformLatest cancels the previous per-folder combination whenever the folder list
     * changes, so folders that were dropped stop being observed. WhileSubscribed(5.seconds) keeps
     * upstream running for five seconds after the last collector leaves. Until the first emission,
     * collectors see the default SelectFolderUiState.
     */
    val folders: StateFlow<SelectFolderUiState> = getFoldersUseCase.observe(Unit)
        .transformLatest {
            emitAll(it.customFolders.combineFolderChats())
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = SelectFolderUiState(),
        )

    /**
     * Started eagerly so that chatName.value can already hold a title when a toast is built. It
     * reads as an empty string until the first emission.
     */
    private val chatName = getChatNameUseCase.observe(ChatUpdatesUseCase.Params(args.chat.chatRequest))
        .map { it.title }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Only an ActiveChatFilter can mark the chat as a member. Any other filter variant counts as
     * not in the folder.
     */
    private fun ObserveFolderChatsUseCase.ChatFilter.isChatInFolder() = when (this) {
        is ObserveFolderChatsUseCase.ChatFilter.ActiveChatFilter -> activeChatIds.contains(args.chat.chatId)
        else -> false
    }

    private fun CustomFolderInfo.toFolderItem(selected: Boolean) = FolderItem(
        id = folderId,
        name = name,
        organizationId = organizationId,
        sortOrder = sortOrder,
        isSelected = selected,
    )

    private fun CustomFolderInfo.observeChatsInFolder(): Flow<FolderItem> {
        return getChatIdsByFolderIdUseCase.observe(
            ObserveFolderChatsUseCase.Params(
                folderId = folderId,
                organizationId = organizationId,
            )
        )
            .map { chatFilter -> toFolderItem(selected = chatFilter.isChatInFolder()) }
    }

    /**
     * Strict comparison: with maxFoldersPerOrg 10, a count of 9 gives true and a count of 10 gives
     * false. The config is read again on every state build.
     */
    private fun hasFolderSlots(folderCount: Int): Boolean {
        return backendConfigBridge.getConfig().folders.maxFoldersPerOrg > folderCount
    }

    private fun List<FolderItem>.toFolderState() = SelectFolderUiState(
        folders = sortedBy(FolderItem::sortOrder),
        shouldShowCreateFolderButton = hasFolderSlots(size),
    )

    /**
     * combine over an empty list would never emit, so the no-folder case emits its state directly
     * and the create button can still appear.
     */
    private fun List<CustomFolderInfo>.combineFolderChats(): Flow<SelectFolderUiState> {
        if (isEmpty()) {
            return flowOf(
                SelectFolderUiState(
                    folders = emptyList(),
                    shouldShowCreateFolderButton = hasFolderSlots(0),
                )
            )
        }
        // combine emits only after every folder flow has emitted once. After that, a change in any
        // single folder rebuilds and re-sorts the whole list.
        return combine(
            flows = map { it.observeChatsInFolder() },
            transform = { it.toList().toFolderState() },
        )
    }

    private suspend fun addChatToFolder(folder: FolderItem) =
        addChatToFolderUseCase(
            AddChatToFolderParams(
                organizationId = folder.organizationId,
                folderId = folder.id,
                chatId = args.chat.chatId,
            )
        )

    private suspend fun removeChatFromFolder(folder: FolderItem) {
        removeChatFromFolderIncludedUseCase(
            RemoveChatFromFolderIncludedParams(
                organizationId = folder.organizationId,
                folderId = folder.id,
                chatId = args.chat.chatId,
            )
        )
    }

    /**
     * The string resource is formatted with the chat title first and the folder name second.
     */
    private suspend fun showChatAddedToFolder(folder: FolderItem) {
        sendAction(
            SelectDialogAction.ShowToast(
                message = UiText.StringResource(
                    R.string.chat_added_to_folder_success,
                    chatName.value,
                    folder.name,
                )
            )
        )
    }

    private suspend fun handleFolderOverflow(error: FolderError) {
        if (error is FolderError.FolderOverflowError) {
            sendAction(
                SelectDialogAction.ShowToast(
                    message = UiText.StringResource(R.string.folder_overflow_error)
                )
            )
        }
    }

    /**
     * Only adding happens here. On failure, only FolderOverflowError produces a toast, and other
     * errors end without any message.
     */
    private suspend fun updateChatFolderMembership(folder: FolderItem) {
        when (val result = addChatToFolder(folder)) {
            is Result2.Success -> showChatAddedToFolder(folder)
            is Result2.Failure -> handleFolderOverflow(result.error)
        }
    }

    fun onCreateFolderClick() {
        viewModelScope.launch {
            // The chat id is passed so the create-folder screen can work with this chat.
            sendAction(SelectDialogAction.NavigateToCreateFolder(FolderAction.CreateFolder(args.chat.chatId)))
        }
    }

    /**
     * Uses the latest snapshot rather than waiting for fresh data. An id missing from it ends the
     * coroutine without dismissing the dialog.
     */
    fun onFolderSelected(folderId: String) {
        viewModelScope.launch {
            val folder = folders.value.folders
                .find { it.id == folderId } ?: return@launch
            if (folder.isSelected) {
                removeChatFromFolder(folder)
            } else {
                updateChatFolderMembership(folder)
            }
            // Sent after the add or remove call returns, whatever its result. The removal result
            // is never inspected.
            sendAction(SelectDialogAction.Dismiss)
        }
    }
}
