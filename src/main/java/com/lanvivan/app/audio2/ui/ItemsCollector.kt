package com.lanvivan.app.audio2.ui

import Xe.CastDeviceItem
import meldedor.MeldedorDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps Meldedor devices to CastDeviceItems.
 */
class ItemsCollector(private val collector: FlowCollector<List<CastDeviceItem>>) : FlowCollector<Any?> {

    /**
     * Emit event to collector.
     */
    override suspend fun emit(value: Any?) {
        // The cast throws if the value is not a List; element types are not checked until mapping.
        val gmsDevices = value as List<MeldedorDevice>
        // This keeps order and size one-to-one, so an empty device list emits an empty item list.
        val deviceItems = gmsDevices.map { CastDeviceItem(it) }

        // Pass through to downstream collector
        collector.emit(deviceItems)
    }
}
