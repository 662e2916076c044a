/*
 * Contract for a voice controller: start, stop, pause, resume, hide and cancel controls, an
 * integer status, and StateFlows of view states and untyped events. A view state is hidden,
 * listening with a loading flag, or listening with a synthesis PlayerState.
 */
package listen.state

import app.player3.PlayerState
import kotlinx.coroutines.flow.StateFlow

interface VoiceController {

  fun startListening()

  fun stopListening()

  fun getStatus(): Int

  fun getStates(): StateFlow<ViewState>

  fun getEvents(): StateFlow<Any?>

  fun hide()

  fun cancel()

  fun resume()

  fun pause()

  sealed class ViewState {

    data object HiddenState : ViewState() {
      override fun toString(): String {
        return "Hidden"
      }
    }

    data class ListeningSynthesisState(
      val synthesisState: PlayerState,
      val aiCometRebrandingEnabled: Boolean
    ) : ViewState() {

      /**
       * Shortens the class name in logs, which show ListenSynthesis(...) with both fields.
       */
      override fun toString() =
        "ListenSynthesis(synthesisState=$synthesisState, aiCometRebrandingEnabled=$aiCometRebrandingEnabled)"

    }

    data class ListeningState(
      val isLoading: Boolean
    ) : ViewState() {
      override fun toString() = "Listen(isLoading=$isLoading)"
    }
  }
}
