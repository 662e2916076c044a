package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

/**
 * Private to this file, so no other file can refer to these states.
 */
private enum class SelectorItemMode {
    NOT_SELECTED,
    LOADING,
    TICK
}
