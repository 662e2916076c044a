/*
 * Keeps composable lambdas in object fields, so each is built once instead of on every use.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambdas for the main folder settings screen and its previews.
internal object MainFolderSettingsSingletons {
    /**
     * Header row content, typed to run inside a lazy list item.
     */
    val folderListHeaderItem: @Composable LazyItemScope.() -> Unit = {
        FolderListHeader()
    }

    /**
     * Renders the content state with sample folders, no pending changes and a query callback that
     * does nothing.
     */
    private val contentPreview: @Composable () -> Unit = {
        MainFolderSettingsContent(
            state = MainFolderSettingsUiState.Content(folders = createPreviewFolders(), hasChanges = false),
            onQueryChange = {},
        )
    }

    private val emptyContentPreview: @Composable () -> Unit = {
        MainFolderSettingsContent(
            state = MainFolderSettingsUiState.Content(folders = emptyList(), hasChanges = false),
            onQueryChange = {},
        )
    }
}
