/*
 * Turns a flow of flag values into a flow of booleans by passing each value through
 * EnabledValueCollector.
 */
package com.lanvivan.core.domain.flags

import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class EnabledFlagFlow(private val flow: Flow<FlagsManager.FlagValue>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EnabledValueCollector(collector))
    }
}
