/*
 * Shows a two-button alert, with all texts from string resources, about dropping a folder that is
 * being created. Dismissing the alert and the first button share one callback, so only the second
 * button reaches onConfirmCancel.
 */
package com.yandex.messaging.ui.folders.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.AppResources
import com.yx360.design.compose.atoms.ButtonConfig
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsAlert

@Composable
fun CancelFolderCreationDialog(
    onConfirmCancel: () -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(AppResources.string.folders_discard_create_dialog_title)
    val description = stringResource(AppResources.string.folders_discard_create_dialog_description)

    // Back press or an outside tap goes through onDismissRequest to the same onDismissDialog as
    // the Neutral first button, so the caller gets one outcome for all three.
    DsAlert(
        onDismissRequest = onDismissDialog,
        modifier = modifier,
        title = title,
        message = description,
        firstButton = ButtonConfig(
            title = stringResource(AppResources.string.folders_discard_create_dialog_confirm),
            style = DsButton.Style.Neutral,
            onClick = onDismissDialog
        ),
        secondButton = ButtonConfig(
            title = stringResource(AppResources.string.folders_discard_create_dialog_cancel),
            style = DsButton.Style.Brand,
            onClick = onConfirmCancel
        )
    )

}
