/*
 * Declares the three sizes a progress circle can take: Sm, Md and Lg.
 */
package com.yx360.design.compose.atoms

object DsProgressCircle {
    enum class Size {
        Sm, Md, Lg
    }
}
