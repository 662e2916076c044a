package app.folders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.TrailingMode
import com.yx360.design.compose.atoms.ChatProfileAction
import com.yx360.design.compose.atoms.MenuItem
import icons.getEditOutlineMd
import icons.getTrashOutlineMd
import icons.getFolderAddOutlineMdRegular
import icons.getFilterOutline
import app.colors.DsTheme2 as DsTheme

/**
 * Builds the long-press menu for one folder tab. The main folder cannot be edited or deleted, so
 * it gets create and configure actions; any other folder gets edit, configure and delete.
 */
@Composable
internal fun createFolderMenuItems(
    folder: FolderTabsItem,
    showCreateItem: Boolean,
    onCreateFolder: () -> Unit,
    onOpenFoldersSettings: () -> Unit,
    onEditFolder: () -> Unit,
    onDeleteFolder: () -> Unit,
): List<MenuItem.ActionEntry> {
    // Only this flag decides which set of actions appears; no other field of the folder changes
    // the menu.
    return if (folder.isMainFolder) {
        buildList {
            // When false the main folder menu has a single entry, the configure action.
            if (showCreateItem) {
                add(
                    MenuItem.ActionEntry(
                        title = stringResource(R.string.folders_editor_create_folder),
                        onEvent = onCreateFolder,
                        icon = ChatProfileAction.IconSlot(
                            icon = getFolderAddOutlineMdRegular(DsTheme.elevations),
                        ),
                        trailing = TrailingMode.None,
                    ),
                )
            }
            // Configure is present in both branches, so every folder menu has at least one entry.
            add(
                MenuItem.ActionEntry(
                    title = stringResource(R.string.folders_editor_configure_folders),
                    onEvent = onOpenFoldersSettings,
                    icon = ChatProfileAction.IconSlot(
                        icon = getFilterOutline(DsTheme.elevations),
                    ),
                    trailing = TrailingMode.None,
                ),
            )
        }
    } else {
        // Order is fixed: edit, configure, delete, with delete last.
        listOf(
            MenuItem.ActionEntry(
                title = stringResource(R.string.folders_editor_edit_folder),
                onEvent = onEditFolder,
                icon = ChatProfileAction.IconSlot(
                    icon = getEditOutlineMd(DsTheme.elevations),
                ),
                trailing = TrailingMode.None,
            ),
            MenuItem.ActionEntry(
                title = stringResource(R.string.folders_editor_configure_folders),
                onEvent = onOpenFoldersSettings,
                icon = ChatProfileAction.IconSlot(
                    icon = getFilterOutline(DsTheme.elevations),
                ),
                trailing = TrailingMode.None,
            ),
            MenuItem.ActionEntry(
                title = stringResource(R.string.folders_editor_delete_folder_menu_item),
                onEvent = onDeleteFolder,
                icon = ChatProfileAction.IconSlot(
                    icon = getTrashOutlineMd(DsTheme.elevations),
                ),
                trailing = TrailingMode.None,
            ),
        )
    }
}
