package base

import kotlinx.coroutines.flow.Flow

/**
 * The view model side of an [MviFragment]: the states the screen renders (the current one first) and the
 * one-off events it handles once.
 */
interface MviViewModel<S, E> {

    val viewStates: Flow<S>

    val events: Flow<E>

    /** The state the screen shows now. */
    val currentState: S
}
