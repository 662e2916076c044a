package com.yandex.messaging.ui.settings.folder.addChat

/**
 * What a folder being edited holds: the ids of its filters and of the chats checked in it
 * (FolderEditViewModel.getSelection; empty while nothing is loaded).
 */
data class FolderSelection(
    val filterIds: Set<String> = emptySet(),
    val checkedIds: Set<String> = emptySet(),
)
