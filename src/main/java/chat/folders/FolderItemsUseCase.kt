/*
 * Produces a live list of folder items for the given chat and filter ids by observing two sources
 * and mapping their entries into FolderItem values. Whenever either source emits, the latest chat
 * and filter lists are mapped again and joined, with filters first.
 */
package chat.folders

import app.folders4.ChatListItem
import app.folders4.FilterDisplayDataUseCase
import app.folders4.FenlaViaDisplayDataUseCase
import app.folders4.FolderFilterSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class FolderItemsUseCase @Inject constructor(
    private val getFolderChatsUseCase: FenlaViaDisplayDataUseCase,
    private val getFolderFiltersUseCase: FilterDisplayDataUseCase,
) {

    fun getFolderItems(
        includedChatIds: Set<String>,
        includedFilterIds: Set<String>,
    ): Flow<List<FolderItem>> {
        // combine waits until both flows have emitted once, then re-emits on each new value from
        // either, reusing the other flow's latest list.
        return combine(
            getFolderChatsUseCase.observe(includedChatIds),
            getFolderFiltersUseCase.observe(includedFilterIds),
        ) { chats, filters ->
            val filterItems = filters.map { it.mapFilterItem() }
            val chatItems = chats.map { it.mapChatItem() }

            // Filters come first; for example, two filters and three chats give five items, with
            // the filters at indexes 0 and 1.
            filterItems + chatItems
        }
    }

    private fun ChatListItem.mapChatItem(): FolderItem.ChatItem {
        // Because this when is used as an expression with no else branch, it must cover every
        // ChatListItem subtype, so each chat maps to exactly one FolderItem chat kind.
        return when (val chat = this) {
            is ChatListItem.HiddenChatItem -> {
                FolderItem.HiddenChatItem(
                    id = chat.id,
                )
            }

            is ChatListItem.SavedMessagesItem -> {
                FolderItem.SavedMessagesChatItem(
                    id = chat.id,
                )
            }

            is ChatListItem.RegularChatItem -> {
                FolderItem.RegularChatItem(
                    id = chat.id,
                    chatName = chat.name,
                    avatar = chat.avatar,
                    needSquareAvatar = chat.needSquareAvatar,
                )
            }
        }
    }

    private fun FolderFilterSource.mapFilterItem(): FolderItem.FilterItem =
        FolderItem.FilterItem(
            id = id,
            name = name,
            avatarUri = avatarUri,
        )
}
