package theme

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/**
 * Screen values that replace the reader's own layout when page settings are built outside the
 * reader (the footnote page).
 */
sealed interface ThemeOverride {

    data class Custom(
        val screenSize: IntSize,
        val safeArea: IntRect,
    ) : ThemeOverride
}
