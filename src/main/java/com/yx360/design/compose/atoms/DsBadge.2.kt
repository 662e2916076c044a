package com.yx360.design.compose.atoms

object DsBadge {
    /**
     * Colour role of the badge; Brand is the CounterBadge default.
     */
    enum class Variant {
        Primary,
        Secondary,
        Brand,
        Danger
    }

    enum class Size {
        Md,
        Sm
    }
}
