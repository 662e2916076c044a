/*
 * Groups the status presets, the online states and four sizes. The first two enums implement
 * ThemeColors.
 */
package com.yx360.design.compose.atoms

object DsStatus {
    enum class Preset: ThemeColors {
        Success,
        Danger,
        Unknown
    }

    enum class OnlineStatus: ThemeColors {
        Online,
        Busy,
        Away
    }

    enum class Size {
        Xs,
        Sm,
        Md,
        Lg
    }
}
