/*
 * Shows a two-button alert whose title comes from a string resource. A brand-styled Yes button
 * calls onConfirm, and a neutral No button calls onDismiss.
 */
package com.yandex.messaging.ui.folders.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ButtonConfig
import com.yx360.design.compose.atoms.DsAlert
import com.yx360.design.compose.atoms.DsButton

@Composable
fun SaveChangesDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A dismiss request calls onCancel, separate from both buttons, so the caller can tell an
    // explicit No apart from closing without a choice.
    DsAlert(
        modifier = modifier,
        onDismissRequest = onCancel,
        title = stringResource(R.string.folders_main_settings_alert_title),
        firstButton = ButtonConfig(
            title = stringResource(R.string.button_yes),
            style = DsButton.Style.Brand,
            onClick = onConfirm
        ),
        secondButton = ButtonConfig(
            title = stringResource(R.string.button_no),
            style = DsButton.Style.Neutral,
            onClick = onDismiss
        ),
    )
}
