/*
 * Shows a modal that lists every ThemeVariant as a row with a radio button, marking the row equal
 * to selectedTheme. Tapping a row or its radio reports that variant through onThemeSelected.
 * Dismissing the modal or pressing the close button calls onCloseDialog. The modal changes no
 * state itself, so the caller must update selectedTheme for the radio selection to move.
 */
package themeselection

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.theme.ThemeVariant
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItemCompact
import com.yx360.design.compose.atoms.StartSlotSpec
import com.yx360.design.compose.atoms.TextBase

@Composable
private fun ThemeListItem(
    variant: ThemeVariant,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The label resource and icon come from toLabelAndIcon, which maps each variant.
    val (labelRes, icon) = variant.toLabelAndIcon()
    val startSlot =
        StartSlotSpec.IconSpec(
            painter = rememberVectorPainter(icon),
        )
    // The row and its radio share one onClick, so a tap on either selects the variant.
    DsListItemCompact(
        title = TextBase.StyledText(stringResource(labelRes)),
        startSlot = startSlot,
        endSlot = ControlConfig.RadioConfig(
            selected = selected,
            onClick = onClick,
        ),
        onClick = onClick,
    )
}
/**
 * Модальное окно выбора одной темы. Использует DsModal и Design System Компоненты.
 */

@Composable
fun ThemeSelectionModal(
    themeState: ThemeSettingsUiState,
    onCloseDialog: () -> Unit,
    onThemeSelected: (ThemeVariant) -> Unit,
) {
    DsModal(
        onDismissRequest = onCloseDialog,
        screenMode = ScreenMode.Hug.INSTANCE,
    ) {
        // The modal has no title or close slots: its heading carries both.
        DsHeading(
            title = stringResource(R.string.profile_theme_choice_title),
            endSlot = { DsButtonClose(onClick = { onCloseDialog() }, action = DsButtonClose.Type.Close) },
        )
        // Rows appear in the declaration order of ThemeVariant.entries, and exactly one row is
        // marked because selection is a plain equality check.
        ThemeVariant.entries.forEach { variant ->
            ThemeListItem(
                variant = variant,
                selected = themeState.selectedTheme == variant,
                onClick = { onThemeSelected(variant) },
            )
        }
    }
}
