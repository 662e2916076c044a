package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that converts List<MeldedorDevice> to List<CastDeviceItem>.
 */
class ItemsFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    /**
     * Collect with device mapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Wrap collector with ItemsCollector
        val deviceCollector = ItemsCollector(collector)
        // Chain upstream
        upstream.collect(deviceCollector)
    }
}
