package app.ui.components2

import com.yx360.design.compose.atoms.DsButtonClose

/**
 * Configuration of a close button.
 *
 * @param closeType type of the close button
 * @param onClose callback invoked to close
 */
class CloseButtonConfig(
    val closeType: DsButtonClose.Type,
    val onClose: () -> Unit,
)
