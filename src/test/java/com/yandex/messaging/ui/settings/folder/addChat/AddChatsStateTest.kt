/*
 * Checks that the chosen items of the content state split by kind: the hidden chat and the
 * saved-messages chat give chat ids, the filter gives filter ids.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import chat.folders.FolderItem
import org.junit.Assert.assertEquals
import org.junit.Test

class AddChatsStateTest {

    @Test
    fun chosenItemsSplitIntoChatIdsAndFilterIds() {
        val state = AddChatsState.Content(
            chosenItems = listOf(
                FolderItem.HiddenChatItem(id = "chat-1"),
                FolderItem.FilterItem(id = "filter-1", name = "Bots", avatarUri = ""),
                FolderItem.SavedMessagesChatItem(id = "chat-2"),
            )
        )

        // Both chat kinds end up in chosenChatIds, and the filter id appears only in
        // chosenFilterIds.
        assertEquals(setOf("chat-1", "chat-2"), state.chosenChatIds)
        assertEquals(setOf("filter-1"), state.chosenFilterIds)
    }
}
