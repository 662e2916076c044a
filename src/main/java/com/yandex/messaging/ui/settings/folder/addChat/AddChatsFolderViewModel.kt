/*
 * Keeps a working selection of chats and filters for a folder, starting from the FolderSelection
 * passed in. The toggle and remove methods edit one state flow, which re-queries the chosen folder
 * items. Search text is debounced and re-queries the full chat list. Both results, the filter list
 * and the raw query are combined into AddChatsState.Content, starting from Loading.
 * buildCurrentArgs exposes the current selection, which is compared with the initial one to decide
 * whether the screen may close.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import base.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.folders4.ChatListItem
import app.folders4.FilterFoldersFlow
import app.folders4.FolderChatsSearchFlow
import app.folders4.GetFolderAllChatsParams
import chat.folders.FolderItem
import chat.folders.FolderItemsUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class AddChatsFolderViewModel @Inject constructor(
   private val initArgs: FolderSelection,
   getFolderAllFiltersUseCase: FilterFoldersFlow,
   private val getFolderAllChatsUseCase: FolderChatsSearchFlow,
   private val listItemsProvider: FolderItemsUseCase,
   private val backendConfigBridge: BackendConfigBridge,
) : BaseViewModel() {
    companion object;

    private data class AddChatsFolderChanges(
        val includedChatIds: Set<String>,
        val includedFilterIds: Set<String>
    )

    private val queryState: MutableStateFlow<String> = MutableStateFlow("")

    private val changesState = MutableStateFlow(
        AddChatsFolderChanges(
            includedChatIds = initArgs.checkedIds,
            includedFilterIds = initArgs.filterIds
        )
    )

    /**
     * flatMapLatest cancels the previous getFolderItems collection on every new pair of sets, so
     * the chosen items never show an older selection. Re-removing an absent id yields an equal
     * value, which StateFlow drops, so no re-query starts.
     */
    private val filteredChatsFlow = changesState
        .asStateFlow()
        .distinctUntilChangedBy { it.includedChatIds to it.includedFilterIds }
        .flatMapLatest { changes ->
            listItemsProvider.getFolderItems(
                includedChatIds = changes.includedChatIds,
                includedFilterIds = changes.includedFilterIds
            )
        }

    private val allFiltersFlow = getFolderAllFiltersUseCase.observe(Unit)

    /**
     * A query runs only after 100 ms without new input, so typing "a" then "ab" quickly issues one
     * query for "ab". It passes initArgs.checkedIds, not changesState, so toggling chats does not
     * restart this query.
     */
    private val chatsFlow = queryState.debounce(100L)
        .flatMapLatest { query ->
            getFolderAllChatsUseCase.observe(
                GetFolderAllChatsParams(
                    query = query,
                    includedChatIds = initArgs.checkedIds
                )
            )
        }

    /**
     * combine emits only once all four flows have emitted, so the state stays Loading until then.
     * queryState is combined undebounced, so searchText updates at once while allChatItems follow
     * after the debounce. chatsTotalCount is read from backend config on every emission.
     */
    val uiState: StateFlow<AddChatsState> = combine(
        filteredChatsFlow,
        allFiltersFlow,
        queryState,
        chatsFlow.mapToSavedMessageChat()
    ) { chats, filters, query, allChats ->
        AddChatsState.Content(
            chatsChosenCount = chats.count { it is FolderItem.ChatItem },
            chatsTotalCount = backendConfigBridge.getConfig().folders.maxChatsPerFolder,

            searchText = query,
            chosenItems = chats,
            allChatFilters = filters
                .takeIf { query.isBlank() } // показываем главные папки только если запрос пустой
                ?.map { FolderItem.FilterItem(it.id, it.name, it.avatarUri) }
                ?: emptyList(),
            allChatItems = allChats
                .map {
                    // Hidden and saved-messages entries carry only their id; only regular chats
                    // keep name and avatar data.
                    when (it) {
                        is ChatListItem.HiddenChatItem ->
                            FolderItem.HiddenChatItem(
                                id = it.id
                            )

                        is ChatListItem.RegularChatItem ->
                            FolderItem.RegularChatItem(
                                id = it.id,
                                chatName = it.name,
                                avatar = it.avatar,
                                needSquareAvatar = it.needSquareAvatar
                            )

                        is ChatListItem.SavedMessagesItem ->
                            FolderItem.SavedMessagesChatItem(
                                id = it.id
                            )
                    }
                },
            canCloseScreen = !checkPendingChanges()
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = AddChatsState.Loading
    )

    /**
     * The sets are read from changesState directly, so canCloseScreen is only recomputed when one of
     * the combined flows emits; a change to the sets always reaches here through filteredChatsFlow.
     */
    private fun checkPendingChanges(): Boolean =
        (initArgs != buildCurrentArgs())

    /**
     * Reads changesState on each call, so it returns the selection as of that moment.
     */
    fun buildCurrentArgs() = FolderSelection(
        filterIds = changesState.value.includedFilterIds,
        checkedIds = changesState.value.includedChatIds
    )

    // Saved messages go first, the relative order of other chats is kept
    private fun Flow<List<ChatListItem>>.mapToSavedMessageChat(): Flow<List<ChatListItem>> =
        map { list ->
            list.sortedBy {
                // false sorts before true, so saved-messages entries get key false and move to the
                // front.
                it !is ChatListItem.SavedMessagesItem
            }
        }

    fun toggleChat(chatId: String) {
        // update may rerun this lambda if another update lands first, so it only derives a new
        // value from the one passed in.
        changesState.update {
            if (it.includedChatIds.contains(chatId)) {
                it.copy(includedChatIds = it.includedChatIds - chatId)
            } else {
                it.copy(includedChatIds = it.includedChatIds + chatId)
            }
        }
    }

    /**
     * Removing an id that is not in the set leaves an equal value, so nothing is emitted.
     */
    fun removeChat(chatId: String) {
        changesState.update {
            it.copy(includedChatIds = it.includedChatIds - chatId)
        }
    }

    fun toggleFilter(filterId: String) {
        changesState.update {
            if (it.includedFilterIds.contains(filterId)) {
                it.copy(includedFilterIds = it.includedFilterIds - filterId)
            } else {
                it.copy(includedFilterIds = it.includedFilterIds + filterId)
            }
        }
    }

    fun removeFilter(filterId: String) {
        changesState.update {
            it.copy(includedFilterIds = it.includedFilterIds - filterId)
        }
    }

    /**
     * Setting the same text again is dropped by StateFlow; a different text restarts the 100 ms
     * debounce.
     */
    fun setSearchQuery(query: String) {
        queryState.value = query
    }
}
