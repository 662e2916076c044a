package app.settings.folder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ButtonConfig
import com.yx360.design.compose.atoms.DsAlertDialog
import com.yx360.design.compose.atoms.DsButton
import resources.StringResources

/**
 * Both the cancel button and dismissing the dialog call onDismissDialog, so they behave the same.
 * Only the primary button confirms the delete.
 */
@Composable
internal fun DeleteFolderAlertDialog(
    folderName: String,
    onConfirmDelete: () -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsAlertDialog(
        onDismissDialog = onDismissDialog,
        title = StringResources.getString(id = R.string.folders_editor_delete_folder_title, folderName),
        body = StringResources.getString(id = R.string.folders_editor_delete_folder_text),
        modifier = modifier.testTag("folder_delete_dialog"),
        primaryButton = ButtonConfig(
            text = StringResources.getString(id = R.string.folders_editor_delete_folder_confirm),
            onClick = onConfirmDelete,
            style = DsButton.Style.Brand,
        ),
        secondaryButton = ButtonConfig(
            text = StringResources.getString(id = R.string.folders_editor_delete_folder_cancel),
            onClick = onDismissDialog,
            style = DsButton.Style.Neutral,
        )
    )
}
