package app.restriction2

import androidx.compose.runtime.Composable
import app.rounded.buttons.primaryButtonColors
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors
import playertheme.playerColorScheme

/**
 * The feature-info dialog's colours over the player (written from its caller, the device sheet in
 * the player's dark look): the default dialog colours taken from the player's palette.
 */
object ChildAccountDialogProvider {

    @Composable
    fun colors(): FeatureInfoColors {
        val palette = playerColorScheme()
        return FeatureInfoColors(
            background = palette.background,
            textPrimary = palette.textPrimary,
            textSecondary = palette.textSecondary,
            closeButtonBg = palette.iconSecondary,
            closeCrossIcon = palette.backgroundSecondary,
            handle = palette.divider,
            roundedButtonColors = primaryButtonColors(),
        )
    }
}
