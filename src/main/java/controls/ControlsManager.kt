package controls

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the reader's controls are shown, and which buy button goes with them. */
class ControlsManager {

    sealed interface BuyButtonState {
        /** No buy button: the reader has access, or the book is not loaded yet. */
        data object None : BuyButtonState

        /** The book is not in the library: the bubble that adds it. */
        data object Bubble : BuyButtonState

        /** The book needs a subscription the reader lacks. */
        data object BuyPlus : BuyButtonState
    }

    private val shown = MutableStateFlow(false)
    val isShown: StateFlow<Boolean> = shown.asStateFlow()

    private val buyButton = MutableStateFlow<BuyButtonState>(BuyButtonState.None)
    val buyButtonState: StateFlow<BuyButtonState> = buyButton.asStateFlow()

    fun show() {
        shown.value = true
    }

    fun hide() {
        shown.value = false
    }

    fun toggle() {
        shown.value = !shown.value
    }

    fun setBuyButtonState(state: BuyButtonState) {
        buyButton.value = state
    }
}
