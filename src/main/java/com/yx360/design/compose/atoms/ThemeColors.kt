package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * A status a badge can show: DsStatus's presets and online states, or a caller's own colour set.
 */
interface ThemeColors {

    /**
     * Colour set for a theme; callers get accent, background and text colours plus a shape (the
     * badge's icon). A null value falls back to the status defaults.
     */
    abstract class ThemeColorSet : ThemeColors {
        abstract val accent: Color?

        abstract val background: Color?

        abstract val shape: Painter?

        abstract val text: Color?
    }
}
