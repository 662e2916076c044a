/*
 * Lists three colour palette kinds: light, dark and onyx.
 */
package com.lanvivan.core.ui.compose.theme

enum class ColorPaletteType {
    LIGHT,
    DARK,
    ONYX,
}
