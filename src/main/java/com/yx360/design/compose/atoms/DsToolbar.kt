package com.yx360.design.compose.atoms

object DsToolbar {
    sealed interface Action {
        /**
         * Visual variants for toolbar actions.
         */
        enum class Variant {
            Contrast,
            Danger,
            Neuro
        }
    }
}
