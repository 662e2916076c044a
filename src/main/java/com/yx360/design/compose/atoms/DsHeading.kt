package com.yx360.design.compose.atoms

object DsHeading {
    /**
     * Heading sizes ordered from largest to smallest.
     */
    enum class Size {
        Xl,
        Lg,
        Md,
        Sm,
        Xs,
        Xxs
    }

    enum class Align {
        Start,
        Center
    }
}
