/*
 * Shows a full-screen modal for choosing which folders are excluded from the main folder, driven
 * by a MainFolderSettingsViewModel whose uiState feeds both the content and an unsaved-changes
 * flag. That flag comes from the Content state's hasChanges and decides three things: whether the
 * "ready" text appears, whether the sheet may be swiped to hidden, and whether dismissing closes
 * at once or first opens SaveChangesDialog. Saving goes through saveExcludedFolders, from either
 * the header text or the dialog's confirm. The modal closes through onClose, called directly or
 * when the view model emits CloseDialogAction.
 */
package com.yandex.messaging.ui.settings.folder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.colors.DsTheme2
import app.ui.components2.DsModal
import app.ui.components2.CloseButtonConfig
import app.ui.components2.ModalNavigationBar
import app.ui.components2.ScreenMode
import app.ui.components2.rememberDsModalState
import com.yandex.messaging.R
import com.yandex.messaging.ui.folders.components.SaveChangesDialog
import com.yandex.messaging.ui.settings.folder.mainFolderSettings.MainFolderSettingsAction
import com.yandex.messaging.ui.settings.folder.mainFolderSettings.MainFolderSettingsContent
import com.yandex.messaging.ui.settings.folder.mainFolderSettings.MainFolderSettingsUiState
import com.yandex.messaging.ui.settings.folder.mainFolderSettings.MainFolderSettingsViewModel
import com.yx360.design.compose.atoms.DsButtonClose
import injection3.LocalViewModelFactoryProvider
import ui.common.ObserveAsEvents

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainFolderSettingModal(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = ::doNothing,
    viewModel: MainFolderSettingsViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel(
            factory = viewModelFactory {
                initializer {
                    factory.create(
                        MainFolderSettingsViewModel::class.java
                    )
                }
            },
        )
    },
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the dialog flag across activity recreation, so an open
    // SaveChangesDialog reappears afterwards.
    var showSaveChangesDialog: Boolean by rememberSaveable { createSheetVisibleState() }
    // derivedStateOf reads uiState.value, so the flag is recomputed on every emission but only
    // triggers recomposition when its Boolean result changes.
    val isSaveEnabled by remember { derivedStateOf { isSaveEnabled(uiState) } }

    // Keyed on isSaveEnabled so the close handler is rebuilt whenever the unsaved-changes flag
    // flips.
    val onDismiss = remember(isSaveEnabled) {
        { handleBack(onClose, isSaveEnabled) { showSaveChangesDialog = true } }
    }

    // Events that are not a MainFolderSettingsAction are ignored here.
    ObserveAsEvents(viewModel.events) { action ->
        if (action is MainFolderSettingsAction) handleEvent(onClose, action)
    }

    // The sheet may not be hidden while there are unsaved changes
    val state = rememberDsModalState(
        confirmValueChange = { value -> isSheetValueAllowed(isSaveEnabled, value) },
    )

    DsModal(
        onDismissRequest = onDismiss,
        modifier = modifier.navigationBarsPadding(),
        screenMode = ScreenMode.FullScreen.INSTANCE,
        state = state,
    ) { meta ->
        // The header: the close button and, while there are unsaved changes, the "ready" action.
        ModalNavigationBar(
            true,
            config = CloseButtonConfig(
                closeType = DsButtonClose.Type.Close,
                onClose = onDismiss
            ),
        ) {
            if (isSaveEnabled) {
                val text = stringResource(R.string.folders_editor_tab_ready)
                val color = DsTheme2.brandColor.TextBrand
                val style = DsTheme2.typography.buttonLabel
                // Remembered so the same interaction source survives recomposition; with
                // indication set to null the tap shows no visual feedback.
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = text,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            role = Role.Button,
                            onClick = viewModel::saveExcludedFolders,
                        ),
                    color = color,
                    style = style
                )
            }
        }
        // The settings content is composed only while meta is false.
        if (!meta) {
            MainFolderSettingsContent(
                uiState = uiState.value,
                onFolderToggled = viewModel::toggleFolderExclusion,
            )
        }
    }

    // Dismissing the dialog calls onClose directly, so the modal closes without saving. Confirm
    // saves, while cancel only hides the dialog and leaves the modal open with its changes.
    if (showSaveChangesDialog) {
        SaveChangesDialog(
            onDismiss = onClose,
            onConfirm = { hideAndSave(viewModel, { showSaveChangesDialog = it }) },
            onCancel = { hideSheet { showSaveChangesDialog = it } }
        )
    }
}

private fun doNothing() = Unit

private fun createSheetVisibleState() = mutableStateOf(false)

/**
 * For example, isSaveEnabled true opens the dialog, and false calls onClose at once.
 */
private fun handleBack(
    onClose: () -> Unit,
    isSaveEnabled: Boolean,
    openSaveChangesDialog: () -> Unit
) {
    if (isSaveEnabled) {
        openSaveChangesDialog()
    } else {
        onClose()
    }
}

/**
 * Only CloseDialogAction closes the modal; any other action does nothing.
 */
private fun handleEvent(onClose: () -> Unit, action: MainFolderSettingsAction) {
    when (action) {
        is MainFolderSettingsAction.CloseDialogAction -> onClose()
        else -> Unit
    }
}

/**
 * Rejects only a move to Hidden while there are changes: Hidden with true gives false, while
 * Hidden with false, or any other value, gives true.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun isSheetValueAllowed(isSaveEnabled: Boolean, it: SheetValue): Boolean {
    return it != SheetValue.Hidden || !isSaveEnabled
}

/**
 * The dialog flag is cleared before the save is requested. This function does not call onClose, so
 * the modal closes only if onClose is triggered elsewhere, such as by a CloseDialogAction event.
 */
private fun hideAndSave(
    viewModel: MainFolderSettingsViewModel,
    setOpen: (Boolean) -> Unit
) {
    setOpen(false)
    viewModel.saveExcludedFolders()
}

private fun hideSheet(setOpen: (Boolean) -> Unit) {
    setOpen(false)
}

/**
 * Any state other than Content counts as having no changes, so the save action stays hidden until
 * Content arrives.
 */
private fun isSaveEnabled(uiState: State<MainFolderSettingsUiState>) =
    (uiState.value as? MainFolderSettingsUiState.Content)?.hasChanges ?: false
