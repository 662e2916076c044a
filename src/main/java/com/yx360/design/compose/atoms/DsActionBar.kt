/*
 * Names the two action bar orientations, horizontal and vertical.
 */
package com.yx360.design.compose.atoms

object DsActionBar {
    enum class Variant {
        Horizontal,
        Vertical
    }
}
