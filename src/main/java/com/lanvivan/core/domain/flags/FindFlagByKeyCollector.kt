/*
 * Picks the value matching the flag's key from each emitted list and forwards it downstream.
 */
package com.lanvivan.core.domain.flags

import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.FlowCollector

internal class FindFlagByKeyCollector(
    private val collector: FlowCollector<FlagsManager.FlagValue>,
    private val flag: FlagsManager.Flag
) : FlowCollector<List<FlagsManager.FlagValue>> {

    /**
     * first throws NoSuchElementException when no entry matches, which ends collection; with
     * duplicate keys, the earliest one wins.
     */
    override suspend fun emit(value: List<FlagsManager.FlagValue>) {
        collector.emit(value.first { it.key == flag.key })
    }
}
