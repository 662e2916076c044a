/*
 * Cold flow that, on each collection, passes the upstream reduced selections through a
 * FilteringCollector and hands them to the caller as SelectionResult2 values.
 */
package com.yandex.payment.evsanix.select

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectionFlow(
    private val upstream: Flow<ReducedSelection>,
    private val screen: ChatSyncIfAllowedAction,
) : Flow<SelectionResult2> {

    override suspend fun collect(collector: FlowCollector<SelectionResult2>) {
        upstream.collect(FilteringCollector(collector, screen))
    }
}
