/*
 * Draws one folder as a list row with a trailing checkbox that marks exclusion; row clicks and
 * checkbox changes both call one toggle callback, and the caller flips the state.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsCheckbox
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase

@Composable
fun FolderItem(
    folderName: String,
    isExcluded: Boolean,
    onToggleExclusion: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = TextBase.StyledText(folderName)
    val checkboxState = if (isExcluded) DsCheckbox.State.Selected else DsCheckbox.State.Unselected
    // Keyed on the callback so the wrapper is rebuilt only when it changes; the state the checkbox
    // reports is dropped, since flipping is the caller's job.
    val onCheckboxChange = remember(onToggleExclusion) {
        { state: DsCheckbox.State -> onToggleExclusion() }
    }

    DsListItem(
        title = text,
        startSlot = StartSlot.None,
        modifier = modifier,
        endSlot = ControlConfig.CheckboxConfig(
            state = checkboxState,
            enabled = true,
            onStateChanged = onCheckboxChange
        ),
        onClick = onToggleExclusion,
    )
}
