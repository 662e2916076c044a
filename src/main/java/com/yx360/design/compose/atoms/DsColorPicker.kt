/*
 * Names whether a color picker lays out its content on one line or several.
 */
package com.yx360.design.compose.atoms

object DsColorPicker {
    enum class ContentMode {
        Monoline,
        Multiline
    }
}
