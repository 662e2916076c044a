package com.lanvivan.core.domain.flags

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the enabled state of each flag value.
 */
private class EnabledValueCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FlagsManager.FlagValue> {

    override suspend fun emit(value: FlagsManager.FlagValue) {
        collector.emit(value.enabled)
    }
}
