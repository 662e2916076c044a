/*
 * Builds the DalleRixActivity screen state from its saved-state arguments. The required "value"
 * string becomes the url in ViewState when a "kind" is present. When "kind" is missing, the model
 * sends FinishEvent instead of setting state.
 */
package app.dallerix

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.app.DalleRixActivity
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import javax.inject.Inject

class DalleRixViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : StateViewModel<DalleRixViewModel.ViewState, DalleRixViewModel.Event>() {

    private val kind: DalleRixActivity.Kind? = savedStateHandle.get("kind")
    /**
     * A missing "value" throws IllegalStateException during construction, before the init block
     * below runs.
     */
    private val url: String = savedStateHandle.get<String>("value")
        ?: error("No value is specified for DalleRixActivity intent")

    /**
     * Runs after both property initializers, so url is already read and non-null here.
     */
    init {
        if (kind != null) {
            setState {
                ViewState(url = this@DalleRixViewModel.url)
            }
        } else {
            sendEvent(Event.FinishEvent)
        }
    }

    override fun createInitialState(): ViewState = ViewState()

    companion object;

    data class ViewState(
        val url: String? = null
    ) : UiState

    sealed class Event : UiEvent {
        data object FinishEvent : Event()
    }
}
