/*
 * Narrows a flow of flag-value lists to the single value for one flag, using
 * FindFlagByKeyCollector for each list.
 */
package com.lanvivan.core.domain.flags

import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FlagByKeyFlow(
    private val flow: Flow<List<FlagsManager.FlagValue>>,
    private val flag: FlagsManager.Flag
) : Flow<FlagsManager.FlagValue> {

    override suspend fun collect(collector: FlowCollector<FlagsManager.FlagValue>) {
        flow.collect(FindFlagByKeyCollector(collector, flag))
    }
}
