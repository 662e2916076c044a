/*
 * Lists the button styles, the three sizes and the three interaction states, Default, Pressed and
 * Disabled, as enums.
 */
package com.yx360.design.compose.atoms

object DsButton {
    enum class Style {
        Brand,
        Neutral,
        Contrast,
        StaticLight,
        Danger,
        Success,
        Warning,
        Info
    }

    enum class Size {
        Lg,
        Md,
        Sm
    }

    enum class State {
        Default,
        Pressed,
        Disabled
    }
}
