/*
 * Gives the two sides a tooltip can appear on: Top or Bottom.
 */
package com.yx360.design.compose.atoms

object DsTooltip {
    enum class Position {
        Top,
        Bottom
    }
}
