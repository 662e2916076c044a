/*
 * Lets capabilities be registered before any registry exists and tracks which capabilities are
 * currently active. When a registry is attached, register creates the capability at once;
 * otherwise it returns an empty AssignableDisposable and queues the request, and attachRegistry
 * later creates each queued one and fills in its disposable. Both methods synchronize on the
 * instance, so queueing and draining never interleave. Separately, onEvent folds added and removed
 * actions into a set exposed as a state flow.
 */
package profile2

import app.directive.Action2
import app.directive.Action2.ActionAdded
import app.directive.Action2.ActionRemoved
import app.directive.Capability
import app.directive.CapabilityConsumer
import app.directive.CapabilityRegistry
import com.yandex.quark.utils.AssignableDisposable
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.getOrNull
import com.yandex.quark.utils.success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import webchat.lifecycle.CapabilitySource
import webchat.lifecycle.WebChatCapabilityFactory

internal class ProfileCapabilityRegistry : CapabilitySource, CapabilityConsumer {
    private var registry: CapabilityRegistry? = null
    private val pendingRegistrations = mutableSetOf<CapabilityRegistration>()

    private val eventsState = MutableStateFlow<Set<Capability>>(emptySet())
    override val events: Flow<Set<Capability>> = eventsState.asStateFlow()

    @Synchronized
    fun attachRegistry(registry: CapabilityRegistry) {
        this.registry = registry

        // Registrations that succeed are assigned and leave the pending set.
        pendingRegistrations.removeAll {
            // A failed registration stays pending so a later attach can try it again.
            val disposable = it.capabilityRegistrar
                .create(registry, it.capability)
                .getOrNull() ?: return@removeAll false
            it.disposable.assign(disposable)
            true
        }
    }

    @Synchronized
    fun register(
        capabilityRegistrar: WebChatCapabilityFactory,
        capability: Capability
    ): Outcome<Disposable> {
        val registry = registry
        if (registry != null) {
            // Once a registry is attached, a factory failure goes straight back to the caller and
            // nothing is queued.
            return capabilityRegistrar.create(registry, capability)
        } else {
            val disposable = AssignableDisposable()
            val registration = CapabilityRegistration(capability, capabilityRegistrar, disposable)
            pendingRegistrations.add(registration)
            return success(disposable)
        }
    }

    /**
     * Not synchronized; update retries its compare-and-set, so concurrent events are not lost.
     * Adding a capability already present or removing an absent one leaves the set equal, and no
     * new value is emitted.
     */
    override fun onEvent(event: Action2) {
        eventsState.update {
            when(event) {
                is ActionAdded -> it + event.capability
                is ActionRemoved -> it - event.capability
            }
        }
    }
}
