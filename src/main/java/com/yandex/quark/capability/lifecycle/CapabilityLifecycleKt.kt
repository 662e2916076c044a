/*
 * Binds a capability to a lifecycle provider by adding a binding as an observer of the provider's
 * lifecycle; the returned disposable undoes both.
 */
package com.yandex.quark.capability.lifecycle

import quark.capability.CapabilityLifecycleProvider
import quark.capability.CapabilityResultListener
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.success
import app.directive.Capability
import app.directive.CapabilityRegistry

internal fun CapabilityRegistry.bind(
    capability: Capability,
    lifecycleOwner: CapabilityLifecycleProvider,
    errorCallback: CapabilityResultListener
): Outcome {
    val binding = CapabilityBinding(this, capability, errorCallback)
    lifecycleOwner.lifecycle.addObserver(binding)
    // The outcome is always a success; registration errors go to errorCallback instead.
    return Disposable {
        unbind(binding, lifecycleOwner)
    }.success()
}

/**
 * Disposing first unregisters the capability even without an Inactive state, then removing the
 * observer stops later re-registration.
 */
private fun unbind(binding: CapabilityBinding, lifecycleOwner: CapabilityLifecycleProvider) {
    binding.dispose()
    lifecycleOwner.lifecycle.removeObserver(binding)
}
