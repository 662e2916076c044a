package com.lanvivan.feature.reader2.settings.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import alert.ReaderAlertDialog

@Composable
fun DisableAutoNightModeDialog(settingsManager: ReaderSettingsManager) {
    // The dialog is shown only while this state is IndentRulesValue.Enabled. Lifecycle-aware
    // collection stops updates while the screen is below STARTED.
    val indentsState by settingsManager.disableAutoNightModeDialogState().collectAsStateWithLifecycle()
    DisableAutoNightModeDialog(
        showDialog = indentsState is ReaderSettingsManager.IndentRulesValue.Enabled,
        onDismiss = settingsManager::onDisableAutoNightModeDialogDismiss,
        onConfirm = settingsManager::onDisableAutoNightModeDialogConfirm,
    )
}

/**
 * Stateless overload: all parameters have defaults, so it can be rendered alone, hidden and with
 * no-op callbacks.
 */
@Composable
fun DisableAutoNightModeDialog(
    showDialog: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    ReaderAlertDialog(
        isShown = showDialog,
        text = stringResource(R.string.disable_auto_night_mode_text),
        title = stringResource(R.string.disable_auto_night_mode_title),
        dismissText = stringResource(R.string.not_now),
        confirmText = stringResource(R.string.night_mode_disable),
        onDismiss = onDismiss,
        onConfirm = onConfirm
    )
}
