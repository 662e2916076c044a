/*
 * Sealed hierarchy of fill kinds: a default fill, or a color fill that is either a solid Color or
 * YaPlus.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color

sealed class Fill {
    data object DefaultFill : Fill() {
        override fun toString(): String = "Default"
    }

    /**
     * The nested sealed level lets a when expression handle both color fills apart from
     * DefaultFill.
     */
    sealed class ColorFill : Fill() {
        data class SolidColorFill(val color: Color) : ColorFill() {
            override fun toString(): String = "SolidColor(color=$color)"
        }

        data object YaPlusFill : ColorFill() {
            override fun toString(): String = "YaPlus"
        }
    }
}
