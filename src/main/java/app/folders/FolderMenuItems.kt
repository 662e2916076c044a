/*
 * Builds the action entries for a folder tab's menu. The main folder offers creating a folder
 * (only when showCreateItem is set) and configuring folders. Any other folder offers edit,
 * configure and delete. Each entry pairs a localized title and icon with a callback from the
 * caller, and has no trailing element. Because it reads string resources, it must be called during
 * composition.
 */
package app.folders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.TrailingMode
import com.yx360.design.compose.atoms.ChatProfileAction
import com.yx360.design.compose.atoms.DsEditAction
import app.icons.EditOutlineMd
import app.icons.TrashOutlineMd
import app.icons.FolderAddOutlineMdRegular
import app.icons.FilterOutline
import app.colors.DsTheme2 as DsTheme

/**
 * The callbacks carry all behaviour; this function only picks which entries appear and in what
 * order.
 */
@Composable
internal fun createFolderMenuItems(
    folder: FolderTabsItem,
    showCreateItem: Boolean,
    onCreateFolder: () -> Unit,
    onOpenFoldersSettings: () -> Unit,
    onEditFolder: () -> Unit,
    onDeleteFolder: () -> Unit,
): List<DsEditAction.ActionEntry> {
    // Only isMainFolder decides the branch: the main folder gets one or two entries, and every
    // other folder gets exactly three.
    return if (folder.isMainFolder) {
        buildList {
            // With showCreateItem false the main folder's list holds only the configure entry, so
            // its size is 1 instead of 2.
            if (showCreateItem) {
                add(
                    DsEditAction.ActionEntry(
                        title = stringResource(R.string.folders_editor_create_folder),
                        onClick = onCreateFolder,
                        startSlot = ChatProfileAction.IconSlot(
                            icon = DsTheme.elevations.FolderAddOutlineMdRegular,
                        ),
                        trailing = TrailingMode.None,
                    ),
                )
            }
            add(
                DsEditAction.ActionEntry(
                    title = stringResource(R.string.folders_editor_configure_folders),
                    onClick = onOpenFoldersSettings,
                    startSlot = ChatProfileAction.IconSlot(
                        icon = DsTheme.elevations.FilterOutline,
                    ),
                    trailing = TrailingMode.None,
                ),
            )
        }
    } else {
        // The order is edit, configure, delete; the configure entry matches the main folder's in
        // title, icon and callback.
        listOf(
            DsEditAction.ActionEntry(
                title = stringResource(R.string.folders_editor_edit_folder),
                onClick = onEditFolder,
                startSlot = ChatProfileAction.IconSlot(
                    icon = DsTheme.elevations.EditOutlineMd,
                ),
                trailing = TrailingMode.None,
            ),
            DsEditAction.ActionEntry(
                title = stringResource(R.string.folders_editor_configure_folders),
                onClick = onOpenFoldersSettings,
                startSlot = ChatProfileAction.IconSlot(
                    icon = DsTheme.elevations.FilterOutline,
                ),
                trailing = TrailingMode.None,
            ),
            DsEditAction.ActionEntry(
                title = stringResource(R.string.folders_editor_delete_folder_menu_item),
                onClick = onDeleteFolder,
                startSlot = ChatProfileAction.IconSlot(
                    icon = DsTheme.elevations.TrashOutlineMd,
                ),
                trailing = TrailingMode.None,
            ),
        )
    }
}
