package themeselection

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import app.ui.components2.DsModal
import app.ui.components2.LabeledCloseButtonConfig
import app.ui.components2.ScreenMode
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.theme.ThemeVariant
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.ListItemCompact
import com.yx360.design.compose.atoms.StartSlotSpec
import com.yx360.design.compose.atoms.TextBase

@Composable
private fun ThemeListItem(
    variant: ThemeVariant,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The label and icon come from the shared mapping, so the list matches every other place that
    // shows a theme.
    val (labelRes, icon) = variant.toLabelAndIcon()
    val startSlot =
        StartSlotSpec.IconSpec(
            painter = rememberVectorPainter(icon),
        )
    // The same callback is passed to the radio control and to the row, so tapping anywhere on the
    // row selects the theme.
    ListItemCompact(
        text = TextBase.StyledText(stringResource(labelRes)),
        startSlot = startSlot,
        control = ControlConfig.RadioConfig(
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
    // The close button and dismissing from outside both call onCloseDialog, so the caller must
    // reset its dialog state in both cases.
    DsModal(
        title = stringResource(R.string.profile_theme_choice_title),
        direction = ScreenMode.Hug,
        onDismissRequest = onCloseDialog,
        closeButton = LabeledCloseButtonConfig(closeType = DsButtonClose.Type.Close, onClose = { onCloseDialog() }),
    ) {
        // One row is shown per enum entry, in declaration order, and exactly the row equal to
        // selectedTheme is marked selected. Choosing a row does not close the modal here.
        ThemeVariant.entries.forEach { variant ->
            ThemeListItem(
                variant = variant,
                selected = themeState.selectedTheme == variant,
                onClick = { onThemeSelected(variant) },
            )
        }
    }
}
