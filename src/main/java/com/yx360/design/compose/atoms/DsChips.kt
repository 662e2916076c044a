/*
 * Names the chip variants, primary and secondary, and the two chip sizes.
 */
package com.yx360.design.compose.atoms

object DsChips {
    enum class Variant {
        Primary,
        Secondary
    }

    enum class Size {
        Sm,
        Md
    }
}
