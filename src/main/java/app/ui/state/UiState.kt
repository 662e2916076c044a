/*
 * Eight singleton UI states that are also Status.ResultState values, so a when over UiState can
 * cover every case.
 */
package app.ui.state

import app.capability.Status

sealed class UiState : Status.ResultState {
    object StateOne : UiState()
    object StateTwo : UiState()
    object StateThree : UiState()
    object StateFour : UiState()
    object StateFive : UiState()
    object StateSix : UiState()
    object StateSeven : UiState()
    object StateEight : UiState()
}
