/*
 * Holds one observable state in a MutableStateFlow, exposing the current value and a read-only
 * flow. update applies the transform by compare-and-set and retries on conflict, so the transform
 * may run more than once.
 */
package state2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal abstract class StateHolder<T : Any>(initialState: T) : StateHolderBase() {

    private val stateFlow: MutableStateFlow<T> by lazy { MutableStateFlow(initialState) }
    val value: T
        get() = state.value
    val state: StateFlow<T>
        get() = stateFlow.asStateFlow()

    fun update(transform: (T) -> T) {
        stateFlow.update(transform)
    }
}
