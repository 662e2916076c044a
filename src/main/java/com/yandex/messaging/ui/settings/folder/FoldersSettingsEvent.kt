/*
 * Closed set of screen events; only the edit case carries data, naming the folder and its
 * organization for the editor.
 */
package com.yandex.messaging.ui.settings.folder

/**
 * One-shot navigation requests emitted by FoldersSettingsViewModel.
 */
sealed interface FoldersSettingsEvent {
    data object NavigateBack : FoldersSettingsEvent
    data object OpenCreateFolderDialog : FoldersSettingsEvent
    data class OpenEditFolderDialog(val folderId: String, val organizationId: Long) : FoldersSettingsEvent
}
