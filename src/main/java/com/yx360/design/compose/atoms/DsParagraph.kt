package com.yx360.design.compose.atoms

object DsParagraph {
    /**
     * The Short sizes are paired with Lg and Md as separate entries.
     */
    enum class Size {
        Lg,
        LgShort,
        Md,
        MdShort,
        Sm
    }
}
