/*
 * Two-valued UI visibility marker; isHidden is true only for HiddenState.
 */
package com.yandex.passport.sloth.ui

interface UiState {

    companion object UiStateMatcher {
        fun isHidden(uiState: UiState): Boolean = uiState == HiddenState
    }

    object HiddenState : UiState

    object VisibleState : UiState
}
