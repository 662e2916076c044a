package com.yx360.design.compose.atoms

import androidx.compose.runtime.staticCompositionLocalOf

/** The look of the badges inside a component, as it provides it to them (the bottom bar's tabs). */
class DsBadgeTheme {
    companion object {
        val Default: DsBadgeTheme = DsBadgeTheme()
    }
}

val LocalDsBadgeTheme = staticCompositionLocalOf { DsBadgeTheme.Default }
