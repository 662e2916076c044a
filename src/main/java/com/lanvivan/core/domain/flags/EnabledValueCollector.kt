/*
 * Converts each flag value it receives with asBoolean() and emits the result to the wrapped
 * collector.
 */
package com.lanvivan.core.domain.flags

import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledValueCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FlagsManager.FlagValue> {

    override suspend fun emit(value: FlagsManager.FlagValue) {
        collector.emit(value.asBoolean())
    }
}
