package colors

import app.ui.color.luminance as relativeLuminance

/** The colour's brightness from 0 (black) to 1 (white) ([app.ui.color.luminance]). */
val Int.luminance: Double get() = relativeLuminance()
