/*
 * Ties a capability's registration in a registry to lifecycle state changes. On Active it
 * registers the capability, passes any failure to the error callback and keeps the returned
 * disposable on success. On Inactive, or on a direct dispose call, it disposes that handle and
 * clears it.
 */
package com.yandex.quark.capability.lifecycle

import quark.capability.CapabilityResultListener
import app.errors.CapabilityException
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import app.directive.Capability
import app.directive.CapabilityRegistry

internal class CapabilityBinding(
    private val registry: CapabilityRegistry,
    private val capability: Capability,
    private val errorCallback: CapabilityResultListener
) : CapabilityLifecycleListener {
    /**
     * Handle from the latest successful registration; null before the first one and after dispose.
     */
    private var disposable: Disposable? = null

    override fun onStateChanged(newState: CapabilityLifecycle.State) {
        when (newState) {
            CapabilityLifecycle.State.Active -> {
                val result = registry.register(capability)
                // A failed registration keeps the previous disposable
                (result as? Outcome.Failure)?.error?.let { error ->
                    errorCallback.onResult(error as CapabilityException)
                }
                (result as? Outcome.Success)?.obj?.let { disposable = it as Disposable }
            }
            CapabilityLifecycle.State.Inactive -> {
                dispose()
            }
        }
    }

    /**
     * The handle is cleared after disposal, so a second call finds null and does nothing.
     */
    fun dispose() {
        disposable?.dispose()
        disposable = null
    }
}
