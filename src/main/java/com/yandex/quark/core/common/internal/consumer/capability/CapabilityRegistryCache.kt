/*
 * Tracks the capabilities currently registered by folding ActionAdded and ActionRemoved events
 * into a map keyed by capability type, then replays that state as ActionAdded events. All three
 * methods lock the same instance, so saves, clears and replays never interleave.
 */
package com.yandex.quark.core.common.internal.consumer.capability

import capabilities.CapabilityRegistrationEvent
import app.directive.Capability
import app.directive.CapabilityId
import com.yandex.quark.core.common.internal.store.ValueStore

// Keeps the currently registered capabilities so they can be replayed to late consumers.
internal class CapabilityRegistryCache : ValueStore<CapabilityRegistrationEvent> {

    /**
     * At most one capability is kept per capabilityType. Insertion order is kept, and re-adding an
     * existing type replaces the value without moving its position.
     */
    private val entries: LinkedHashMap<CapabilityId, Capability> = linkedMapOf()

    @Synchronized
    override fun replayAll(onValue: (CapabilityRegistrationEvent) -> Unit) {
        // onValue runs inside the lock and during iteration, so it must not call save or clear on
        // this cache. Example: add A, add B, remove A, add A replays B then A, and no removal is
        // ever replayed.
        for (it in entries) {
            onValue(CapabilityRegistrationEvent.ActionAdded(it.value))
        }
    }

    @Synchronized
    override fun save(value: CapabilityRegistrationEvent) {
        // Removing a type that is not in the map leaves the map unchanged.
        when (value) {
            is CapabilityRegistrationEvent.ActionAdded -> entries[value.capability.capabilityType] = value.capability
            is CapabilityRegistrationEvent.ActionRemoved -> entries.remove(value.capability.capabilityType)
        }
    }

    @Synchronized
    override fun clear() {
        entries.clear()
    }
}
