package com.yx360.design.compose.atoms

object DsCheckbox {
    enum class Variant {
        Brand,
        User
    }

    /**
     * Indeterminate sits between Selected and Unselected as a third state.
     */
    enum class State {
        Selected,
        Indeterminate,
        Unselected
    }
}
