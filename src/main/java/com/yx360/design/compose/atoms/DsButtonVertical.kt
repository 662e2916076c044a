package com.yx360.design.compose.atoms

object DsButtonVertical {
    /**
     * Colour role of the vertical button.
     */
    enum class Variant {
        Neutral,
        Contrast,
        Brand,
        Neuro
    }

    enum class State {
        Default,
        Pressed,
        Disabled
    }
}
