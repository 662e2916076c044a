package com.lanvivan.core.domain.flags

import kotlinx.coroutines.flow.FlowCollector

private class FindFlagByKeyCollector(
    private val collector: FlowCollector<FlagsManager.FlagValue>,
    private val flag: FlagsManager.Flag
) : FlowCollector<List<FlagsManager.FlagValue>> {

    override suspend fun emit(value: List<FlagsManager.FlagValue>) {
        // first throws NoSuchElementException if the list lacks the flag's key, failing the
        // collection.
        collector.emit(value.first { it.key == flag.key })
    }
}
