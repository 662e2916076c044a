/*
 * Names whether an alert lays its buttons out horizontally or vertically.
 */
package com.yx360.design.compose.atoms

object DsAlert {
    enum class ButtonsOrientation {
        Horizontal,
        Vertical
    }
}
