package com.yx360.design.compose.atoms

import androidx.compose.ui.platform.ViewConfiguration

// Forwards everything to the base configuration except one timing value, fixed at 100 ms.
internal class TabViewConfiguration(private val baseViewConfiguration: ViewConfiguration) : ViewConfiguration by baseViewConfiguration {
    /**
     * Returns 100 whatever the wrapped configuration reports; other members still delegate
     * unchanged.
     */
    override val doubleTapTimeoutMillis: Long get() = 100L
}
