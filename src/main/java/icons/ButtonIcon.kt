package icons

import androidx.compose.ui.graphics.painter.Painter

/**
 * An icon drawn before or after a design-system button's title, with its accessibility label.
 * Written from its callers (DsButtonTransparent, the top bar's button slots).
 */
data class ButtonIcon(
    val painter: Painter,
    val contentDescription: String? = null,
)
