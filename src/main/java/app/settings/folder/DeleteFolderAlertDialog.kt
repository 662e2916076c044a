/*
 * Asks the user to confirm deleting a folder, with the folder name filled into the title. The
 * brand-styled first button calls onConfirmDelete. The neutral second button and any dismiss
 * request both call onDismissDialog. The dialog closes nothing itself; it stays on screen as long
 * as the caller keeps composing it.
 */
package app.settings.folder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ButtonConfig
import com.yx360.design.compose.atoms.DsAlert
import com.yx360.design.compose.atoms.DsButton

@Composable
internal fun DeleteFolderAlertDialog(
    folderName: String,
    onConfirmDelete: () -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsAlert(
        onDismissRequest = onDismissDialog,
        title = stringResource(id = R.string.folders_editor_delete_folder_title, folderName),
        message = stringResource(id = R.string.folders_editor_delete_folder_text),
        modifier = modifier.testTag("folder_delete_dialog"),
        firstButton = ButtonConfig(
            title = stringResource(id = R.string.folders_editor_delete_folder_confirm),
            onClick = onConfirmDelete,
            style = DsButton.Style.Brand,
        ),
        secondButton = ButtonConfig(
            title = stringResource(id = R.string.folders_editor_delete_folder_cancel),
            onClick = onDismissDialog,
            style = DsButton.Style.Neutral,
        )
    )
}
