/*
 * Close button settings, like CloseButtonConfig, plus an optional label.
 */
package app.ui.components2

import com.yx360.design.compose.atoms.DsButtonClose

class LabeledCloseButtonConfig(
    val closeType: DsButtonClose.Type,
    val onClose: () -> Unit,
    val label: String? = null,
)
