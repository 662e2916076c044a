/*
 * Models the add-chats screen as either Loading, with fixed counts and flags, or Content, which
 * holds the search text, the chosen items and all available filters and chats.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import chat.folders.FolderItem

internal sealed interface AddChatsState {
    val chatsChosenCount: Int
    val chatsTotalCount: Int
    val isChosenCountValid: Boolean
    val canCloseScreen: Boolean

    /**
     * Reports zero counts and an invalid choice, yet still lets the screen close.
     */
    data object Loading : AddChatsState {
        override val chatsTotalCount: Int = 0
        override val chatsChosenCount: Int = 0
        override val canCloseScreen: Boolean = true
        override val isChosenCountValid: Boolean = false
    }

    data class Content(
        override val chatsChosenCount: Int = 0,
        override val chatsTotalCount: Int = 0,
        val searchText: String = "",
        val chosenItems: List<FolderItem> = emptyList(),
        val allChatFilters: List<FolderItem.FilterItem> = emptyList(),
        val allChatItems: List<FolderItem.ChatItem> = emptyList(),
        override val canCloseScreen: Boolean = false
    ) : AddChatsState {
        /**
         * Computed once when the object is built, and copy() recomputes it; e.g. 3 chosen of 5
         * total gives true, 6 of 5 gives false.
         */
        override val isChosenCountValid: Boolean = chatsChosenCount <= chatsTotalCount
        /**
         * Keeps only chat items, drops null ids and collapses duplicates into a set.
         */
        val chosenChatIds = chosenItems.filterIsInstance<FolderItem.ChatItem>()
            .mapNotNull { item -> item.id }
            .toSet()
        val chosenFilterIds = chosenItems.filterIsInstance<FolderItem.FilterItem>()
            .mapNotNull { item -> item.id }
            .toSet()
    }
}
