/*
 * Publishes plaque condition state as a StateFlow. It merges two locally tracked id sets with the
 * condition values, templates and switch states supplied from outside. Both sets only grow, and
 * each change publishes a fresh copy of the changed set under its own key, so collectors never
 * hold the live sets.
 */
package elnetra

import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.plaque7.PlaqueExternalContext
import app.plaque7.PlaqueMergedContext

class PlaqueStoreImpl : SessionStore {
    private val shownElnetra = Collections.synchronizedSet(mutableSetOf<String>())
    private val interactedElnetra = Collections.synchronizedSet(mutableSetOf<String>())

    private val state = MutableStateFlow(
        PlaqueMergedContext(
            conditionValues = mapOf(
                KEY_ELNETRA_SHOWN to shownElnetra.toSet(),
                KEY_ELNETRA_INTERACTED to interactedElnetra.toSet()
            ),
            templates = emptyMap(),
            switchesStates = emptyMap(),
            defaultSwitchState = false
        )
    )

    override fun getStateFlow(): StateFlow<PlaqueMergedContext> = state

    override fun setListener(context: PlaqueExternalContext) {
        // The local snapshots come first in the map sum, so an external condition value under the
        // same key replaces the tracked set.
        state.update {
            PlaqueMergedContext(
                conditionValues = mapOf(
                    KEY_ELNETRA_SHOWN to synchronized(shownElnetra) { shownElnetra.toSet() },
                    KEY_ELNETRA_INTERACTED to synchronized(interactedElnetra) { interactedElnetra.toSet() }
                ) + context.conditionValues,
                templates = context.templates,
                switchesStates = context.switchesStates,
                defaultSwitchState = context.defaultSwitchState
            )
        }
    }

    override fun setUserId(id: String) {
        state.update {
            // The update lambda may run again if another thread changes the state meanwhile.
            // Adding to a set is idempotent, so a retry or a repeated id still leaves a single
            // entry.
            shownElnetra += id
            val shown = KEY_ELNETRA_SHOWN to synchronized(shownElnetra) { shownElnetra.toSet() }
            it.copy(conditionValues = it.conditionValues + shown)
        }
    }

    override fun clearUserId(id: String) {
        state.update {
            // Records the id as interacted rather than removing anything, then republishes that
            // set.
            interactedElnetra += id
            val interacted = KEY_ELNETRA_INTERACTED to synchronized(interactedElnetra) { interactedElnetra.toSet() }
            it.copy(conditionValues = it.conditionValues + interacted)
        }
    }

    companion object {
        private const val KEY_ELNETRA_SHOWN = "ElnetraShown"
        private const val KEY_ELNETRA_INTERACTED = "ElnetraInteracted"
    }
}
