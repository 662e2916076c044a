/*
 * Shows a confirmation dialog about turning off automatic night mode. The first overload reads the
 * theme dialog state from the view model, shows the dialog only for the Shown state, and wires
 * dismiss to resetThemeDialog and confirm to applyPendingTheme. The second overload only renders
 * the dialog from the values it is given.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import app.reader.settings.ReaderSettingsViewModel
import alert.ReaderAlertDialog

@Composable
fun DisableAutoNightModeDialog(settingsManager: ReaderSettingsViewModel) {
    // The dialog is shown only while this state is ThemeSheetState.Shown. Lifecycle-aware
    // collection stops updates while the screen is below STARTED.
    val indentsState by settingsManager.themeDialogFlow.collectAsStateWithLifecycle()
    // Every state other than Shown hides the dialog, so resetting the state in onDismiss is what
    // closes it.
    DisableAutoNightModeDialog(
        showDialog = indentsState is ReaderSettingsManager.ThemeSheetState.Shown,
        onDismiss = settingsManager::resetThemeDialog,
        onConfirm = settingsManager::applyPendingTheme,
    )
}

/**
 * With its defaults, this overload stays hidden and its callbacks do nothing.
 */
@Composable
fun DisableAutoNightModeDialog(
    showDialog: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    ReaderAlertDialog(
        isVisible = showDialog,
        textText = stringResource(R.string.disable_auto_night_mode_text),
        titleText = stringResource(R.string.disable_auto_night_mode_title),
        dismissButtonText = stringResource(R.string.not_now),
        confirmButtonText = stringResource(R.string.night_mode_disable),
        onDismiss = onDismiss,
        onConfirm = onConfirm
    )
}
