package com.yx360.design.compose.atoms.tabs

import androidx.compose.material3.I_2
import androidx.compose.runtime.Composable

internal object TabRowComposables {
    /**
     * Takes a list of any element type and draws nothing.
     */
    val MainTabs = @Composable { _: List<*> -> }
    val DefaultDivider = @Composable { I_2.a() }
    val DefaultIndicator = @Composable { I_2.a() }
}
