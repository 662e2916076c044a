/*
 * Implements FactoryOption around a Logger2 and keeps a refresh flag as a state flow.
 */
package app.logging8

import app.logging.level.Logger2
import factory.FactoryOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StateLogger(
    private val logger: Logger2,
) :FactoryOption {
    /**
     * The flag starts as false; refreshNeeded exposes it read-only, and both stay private to this
     * class.
     */
    private val _refreshNeeded = MutableStateFlow(false)

    private val refreshNeeded: StateFlow<Boolean> = _refreshNeeded.asStateFlow()

    private companion object
}
