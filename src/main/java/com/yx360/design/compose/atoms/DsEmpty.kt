package com.yx360.design.compose.atoms

object DsEmpty {
    /**
     * Colour role of the empty state.
     */
    enum class Style {
        Neutral,
        Brand
    }
}
